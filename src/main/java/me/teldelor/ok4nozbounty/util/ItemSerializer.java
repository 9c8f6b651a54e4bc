/*
 * Converts item stacks to Base64 text of their byte serialization and back, for storage inside
 * BountyReward. Both directions return null on null or empty input. They also return null on any
 * failure, after printing the stack trace, so callers must skip null results.
 */
package me.teldelor.ok4nozbounty.util;

import java.util.Base64;

import org.bukkit.inventory.ItemStack;

public final class ItemSerializer {

    private ItemSerializer() {
    }

    public static String toBase64(ItemStack item) {
        if (item == null || item.isEmpty()) return null;

        try {
            byte[] bytes = item.serializeAsBytes();
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ItemStack fromBase64(String encoded) {
        if (encoded == null || encoded.isEmpty()) return null;

        try {
            byte[] bytes = Base64.getDecoder().decode(encoded);
            return ItemStack.deserializeBytes(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
