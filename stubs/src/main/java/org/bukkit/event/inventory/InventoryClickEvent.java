// Stand-in for Bukkit's InventoryClickEvent: a click on a slot of the open menu, or past it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final int slot;
    private final boolean shiftClick;
    private boolean cancelled;

    public InventoryClickEvent(Player player, int slot, boolean shiftClick) {
        this.player = player;
        this.slot = slot;
        this.shiftClick = shiftClick;
    }

    public Player getWhoClicked() { return player; }

    public InventoryView getView() { return player.getOpenInventory(); }

    public ItemStack getCurrentItem() {
        return slot < getView().getTopInventory().getSize() ? getView().getTopInventory().getItem(slot) : null;
    }

    /**
     * Always CONTAINER, even past the menu; Bukkit also gives OUTSIDE, QUICKBAR and other types.
     */
    public InventoryType.SlotType getSlotType() { return InventoryType.SlotType.CONTAINER; }

    public int getRawSlot() { return slot; }

    public boolean isShiftClick() { return shiftClick; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
