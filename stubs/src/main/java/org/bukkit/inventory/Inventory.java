// Stand-in for Paper's Inventory (an interface there): slots that hold what is set, stacks of 64.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;
import org.bukkit.Material;

/**
 * Every type stacks to 64, and stacks match on type alone, whereas Bukkit uses each material's own
 * maximum and also compares meta.
 */
public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final Component title;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public int getSize() {
        return items.length;
    }

    public Component getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.isEmpty() ? null : item;
    }

    public int first(Material type) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null && items[slot].getType() == type) return slot;
        }
        return -1;
    }

    /** Fills stacks of the same type and empty slots in slot order; returns what does not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack rest = stacks[i].clone();
            for (int slot = 0; slot < items.length && rest.getAmount() > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = rest.clone();
                    items[slot].setAmount(0);
                }
                if (items[slot].getType() != rest.getType()) continue;
                int moved = Math.min(rest.getAmount(), 64 - items[slot].getAmount());
                items[slot].setAmount(items[slot].getAmount() + moved);
                rest.setAmount(rest.getAmount() - moved);
            }
            if (rest.getAmount() > 0) left.put(i, rest);
        }
        return left;
    }
}
