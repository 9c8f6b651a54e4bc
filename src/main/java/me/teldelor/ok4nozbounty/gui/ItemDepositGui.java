/*
 * Opens a 54-slot chest for placing items against a chosen target. Slots 0-35 are left empty for
 * the items, and row 36-44 is a glass separator. The bottom row has a cancel button at 45, the
 * target's head at 49 and a confirm button at 53. The ITEM_DEPOSIT holder records the target, with
 * page 0.
 */
package me.teldelor.ok4nozbounty.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemDepositGui {

    // Slots 0-35 are the deposit area; 36-44 separator row, 45-53 controls.
    public static final int DEPOSIT_SLOTS_MAX = 36;

    public static void open(Ok4nozBounty plugin, Player player, OfflinePlayer target) {
        ConfigManager cm = plugin.getConfigManager();
        BountyGuiHolder holder = new BountyGuiHolder(BountyGuiType.ITEM_DEPOSIT, 0, target);
        Inventory inv = Bukkit.createInventory(holder, 54, cm.getMessage("gui.item-deposit-title"));
        holder.setInventory(inv);

        // Separator row (36-44) between the deposit area and the controls.
        ItemStack blackGlass = createItem(Material.BLACK_STAINED_GLASS_PANE, net.kyori.adventure.text.Component.empty(), null);
        // Only the separator row is filled. Nothing is placed in 0-35, and slots 46-48 and 50-52
        // also stay empty.
        for (int i = DEPOSIT_SLOTS_MAX; i < 45; i++) {
            inv.setItem(i, blackGlass);
        }

        // Cancel and return items
        List<net.kyori.adventure.text.Component> cancelLore = cm.getMessageComponentList("gui.buttons.cancel-deposit-lore", null);
        inv.setItem(45, createItem(Material.RED_CONCRETE, cm.getMessage("gui.buttons.cancel-deposit"), cancelLore));
        
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        org.bukkit.inventory.meta.SkullMeta meta = (org.bukkit.inventory.meta.SkullMeta) head.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(target);
            // An offline player's name can be null, and Map.of rejects null values, so Unknown is
            // used instead. The same name feeds both the display name and the lore.
            String targetName = target.getName() != null ? target.getName() : "Unknown";
            meta.displayName(cm.getMessage("gui.item-deposit-target-name", Map.of("{target}", targetName))
                    .decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
            meta.lore(cm.getMessageComponentList("gui.item-deposit-target-lore", Map.of("{target}", targetName)));
            head.setItemMeta(meta);
        }
        inv.setItem(49, head);

        // Confirm
        List<net.kyori.adventure.text.Component> confirmLore = cm.getMessageComponentList("gui.buttons.confirm-deposit-lore", null);
        inv.setItem(53, createItem(Material.LIME_CONCRETE, cm.getMessage("gui.buttons.confirm-deposit"), confirmLore));

        player.openInventory(inv);
    }

    /**
     * Names and lore lose the default italic style. A null name, or null or empty lore, is left
     * unset, and a material without meta is returned plain.
     */
    private static ItemStack createItem(Material mat, net.kyori.adventure.text.Component name, List<net.kyori.adventure.text.Component> lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            if (name != null) meta.displayName(name.decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
            if (lore != null && !lore.isEmpty()) {
                List<net.kyori.adventure.text.Component> safe = new ArrayList<>();
                for (net.kyori.adventure.text.Component c : lore) {
                    safe.add(c.decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
                }
                meta.lore(safe);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
