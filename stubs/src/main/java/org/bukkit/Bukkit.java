// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    static void setServer(Server running) { server = running; }

    public static String getVersion() { return "StandIn (MC: 1.16.5)"; }

    /**
     * Owner is dropped; Bukkit keeps it as holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
}
