/*
 * Records which bounty screen an inventory was built as, along with its page and, for
 * target-specific screens, the target player. Screens construct it first, pass it to
 * Bukkit.createInventory, then store the created inventory back into it.
 */
package me.teldelor.ok4nozbounty.gui;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class BountyGuiHolder implements InventoryHolder {
    private final BountyGuiType type;
    private final int page;
    private final OfflinePlayer target;
    /**
     * The map is created empty and handed out directly by getMetadata, so callers change it in
     * place.
     */
    private final java.util.Map<String, Object> metadata;
    private Inventory inventory;

    public BountyGuiHolder(BountyGuiType type, int page, OfflinePlayer target) {
        this.type = type;
        this.page = page;
        this.target = target;
        this.metadata = new java.util.HashMap<>();
    }

    public BountyGuiHolder(BountyGuiType type, int page) {
        this(type, page, null);
    }

    public BountyGuiHolder(BountyGuiType type) {
        this(type, 0, null);
    }

    public BountyGuiType getType() {
        return type;
    }

    public int getPage() {
        return page;
    }

    public OfflinePlayer getTarget() {
        return target;
    }

    public java.util.Map<String, Object> getMetadata() {
        return metadata;
    }

    /**
     * Must be called right after the inventory is created; until then, getInventory returns null.
     */
    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
