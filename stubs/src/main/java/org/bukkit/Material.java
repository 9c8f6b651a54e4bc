// Stand-in for Paper's Material: the screens' materials and a few items to deposit.
package org.bukkit;

public enum Material {
    AIR, PLAYER_HEAD, BLACK_STAINED_GLASS_PANE, ARROW, NETHER_STAR, BARRIER, GOLD_INGOT, CHEST, RED_CONCRETE,
    LIME_CONCRETE, DIAMOND, IRON_INGOT, EMERALD, COBBLESTONE
}
