// Stand-in for Paper's ItemStack: its bytes hold the type and the amount.
package org.bukkit.inventory;

import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * clone shares one meta object, and the bytes keep only type and amount, whereas Paper copies the
 * meta and serializes all item data.
 */
public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return type == Material.AIR || amount <= 0;
    }

    public ItemMeta getItemMeta() {
        if (meta == null) meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta;
        return copy;
    }

    public byte[] serializeAsBytes() {
        return (type + " " + amount).getBytes(StandardCharsets.UTF_8);
    }

    public static ItemStack deserializeBytes(byte[] bytes) {
        String[] fields = new String(bytes, StandardCharsets.UTF_8).split(" ");
        return new ItemStack(Material.valueOf(fields[0]), Integer.parseInt(fields[1]));
    }
}
