// Stand-in for Bukkit's Server, and the stand-in server itself: it loads one plug-in the way a real server
// does and runs console lines (see README) on its main thread, between ticks of 50 ms.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.chat.Chat;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File root;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    /**
     * Among this class's methods only main ticks the scheduler, so in tests delayed tasks wait
     * until tick or runAll is called, whereas a Bukkit server ticks it twenty times a second on
     * its own.
     */
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Chat chat = new Chat();
    public final CommandSender console = new CommandSender("console") {
        @Override
        public boolean hasPermission(String name) { return true; }
    };

    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
        servicesManager.register(Chat.class, chat);
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public ServicesManager getServicesManager() { return servicesManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    /**
     * Only the exact name from plugin.yml is found; Bukkit's getPluginCommand also matches aliases
     * and ignores case.
     */
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /** Loads and enables the plug-in in a jar or classes folder, as a server does at start. */
    public JavaPlugin load(File plugin) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (String name : description.getCommands().keySet()) commands.put(name, new PluginCommand());
        JavaPlugin main = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        main.init(this, description, new File(root, "plugins/" + description.getName()));
        main.onEnable();
        return main;
    }

    public Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    /** Runs one console line of the README on the calling thread, which is the server's main thread. */
    public void line(String line) throws Exception {
        String[] words = line.split(" ", 3);
        CommandSender sender = words[0].equals("console") ? console : player(words[0]);
        String rest = words.length > 2 ? words[2] : "";
        if (words[1].startsWith("/")) {
            String[] args = (words[1].substring(1) + " " + rest).trim().split(" ");
            PluginCommand command = commands.get(args[0]);
            if (command == null) sender.sendMessage("Unknown command.");
            else command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
        } else if (words[1].equals("perm")) {
            sender.permissions.add(rest);
        } else if (words[1].equals("prefix")) {
            chat.setPlayerPrefix((Player) sender, rest);
        } else if (words[1].equals("papi")) {
            sender.receive("papi " + PlaceholderAPI.setPlaceholders((Player) sender, rest));
        } else if (words[1].equals("click") && ((Player) sender).getOpenInventory() != null) {
            String slot = rest.split(" ")[0];
            InventoryClickEvent event = new InventoryClickEvent((Player) sender, Integer.parseInt(slot), rest.endsWith("shift"));
            pluginManager.callEvent(event);
            sender.receive("click " + slot + (event.isCancelled() ? " cancelled" : " allowed"));
        } else {
            System.out.println("Cannot run: " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) lines.add(in.nextLine());
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.currentTimeMillis() + 50;
        for (String line; !"stop".equals(line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS)); ) {
            try {
                if (line != null && !line.trim().isEmpty()) server.line(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (; System.currentTimeMillis() >= nextTick; nextTick += 50) server.scheduler.tick();
        }
        server.scheduler.runAll();
        System.exit(0);
    }
}
