/*
 * Holds one contribution to a bounty: the setter, an amount of money and a set of items. Items are
 * stored as Base64 strings from ItemSerializer instead of live stacks. They are encoded once in
 * the constructor and decoded again on each getItems call, so every call returns new stack
 * objects.
 */
package me.teldelor.ok4nozbounty.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.teldelor.ok4nozbounty.util.ItemSerializer;

import org.bukkit.inventory.ItemStack;

public class BountyReward {

    private final UUID setterUuid;
    private final String setterName;
    private final double money;
    private final List<String> serializedItems; // Base64 encoded
    private final long timestamp;

    public BountyReward(UUID setterUuid, String setterName, double money, List<ItemStack> items) {
        this.setterUuid = setterUuid;
        this.setterName = setterName;
        this.money = money;
        this.serializedItems = new ArrayList<>();
        // Null and empty stacks are skipped, and a stack whose encoding returns null is dropped,
        // so this list can hold fewer entries than were passed in.
        if (items != null) {
            for (ItemStack item : items) {
                if (item != null && !item.isEmpty()) {
                    String encoded = ItemSerializer.toBase64(item);
                    if (encoded != null) {
                        this.serializedItems.add(encoded);
                    }
                }
            }
        }
        // Epoch milliseconds at the moment this reward was built.
        this.timestamp = System.currentTimeMillis();
    }

    public UUID getSetterUuid() {
        return setterUuid;
    }

    public String getSetterName() {
        return setterName;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Returns the backing list itself, so changes made by a caller alter this reward.
     */
    public List<String> getSerializedItems() {
        return serializedItems;
    }

    public List<ItemStack> getItems() {
        List<ItemStack> result = new ArrayList<>();
        // Entries that fail to decode are left out, so the result can be shorter than the
        // serialized list.
        for (String encoded : serializedItems) {
            ItemStack item = ItemSerializer.fromBase64(encoded);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
