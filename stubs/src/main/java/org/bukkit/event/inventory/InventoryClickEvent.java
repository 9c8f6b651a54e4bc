// Stand-in for Paper's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * getInventory reads the player's open screen when called, not Bukkit's view fixed at click time.
 */
public class InventoryClickEvent {
    private final Player who;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(Player who, int rawSlot) {
        this.who = who;
        this.rawSlot = rawSlot;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return who.open;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
