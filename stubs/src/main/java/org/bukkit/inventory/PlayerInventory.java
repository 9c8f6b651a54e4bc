// Stand-in for Paper's PlayerInventory.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(null, 36, null);
    }
}
