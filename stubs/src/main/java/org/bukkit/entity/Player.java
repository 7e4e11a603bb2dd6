// Stand-in for Bukkit's Player: a console-driven player whose sounds and menus are printed like messages.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private InventoryView view;

    public Player(String name) { super(name); }

    /**
     * Always the offline-mode UUID of the name; a Bukkit player's id comes from its login.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes()); }

    public Location getLocation() { return new Location(); }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound + " " + volume + " " + pitch);
    }

    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory);
        receive("open \"" + inventory.getTitle() + "\" " + inventory.getSize());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            print("  " + slot + " " + (item == null ? "AIR" : item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore()));
        }
        return view;
    }

    public InventoryView getOpenInventory() { return view; }

    /**
     * No close event is fired here, unlike Bukkit.
     */
    public void closeInventory() {
        view = null;
        receive("close");
    }
}
