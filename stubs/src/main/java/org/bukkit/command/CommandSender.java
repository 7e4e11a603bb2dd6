// Stand-in for Bukkit's CommandSender: prints each line it receives as "[<name>] <line>" and keeps what it printed.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {
    private final String name;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> received = new ArrayList<>();

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean hasPermission(String name) { return permissions.contains(name); }

    public void sendMessage(String message) { receive(message); }

    public void receive(String line) { print("[" + name + "] " + line); }

    public void print(String printed) {
        System.out.println(printed);
        received.add(printed);
    }
}
