// Stand-in for Bukkit's InventoryType: the slot type of a click.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST;

    public enum SlotType { CONTAINER }
}
