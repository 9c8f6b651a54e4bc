/*
 * Opens a three-row, 27-slot chest offering a money reward or an item reward for the given target,
 * plus a back button. Every slot is first filled with glass, then the three buttons replace slots
 * 11, 15 and 22. The REWARD_CHOICE holder carries the target, with page 0 since this screen is
 * never paged.
 */
package me.teldelor.ok4nozbounty.gui;

import java.util.ArrayList;
import java.util.List;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RewardChoiceGui {

    public static void open(Ok4nozBounty plugin, Player player, OfflinePlayer target) {
        ConfigManager cm = plugin.getConfigManager();
        BountyGuiHolder holder = new BountyGuiHolder(BountyGuiType.REWARD_CHOICE, 0, target);
        Inventory inv = Bukkit.createInventory(holder, 27, cm.getMessage("gui.reward-choice-title"));
        holder.setInventory(inv);

        // Fill with black glass
        ItemStack blackGlass = createItem(Material.BLACK_STAINED_GLASS_PANE, net.kyori.adventure.text.Component.empty(), null);
        // The fill runs first so the buttons set afterwards overwrite their slots; no slot is left
        // empty.
        for (int i = 0; i < 27; i++) inv.setItem(i, blackGlass);

        // Money reward (slot 11)
        List<net.kyori.adventure.text.Component> moneyLore = cm.getMessageComponentList("gui.buttons.money-reward-lore", null);
        // Slot 11 is the middle row, third column. Slot 15 is the same row, seventh column, so the
        // two choices sit symmetrically around the center slot 13.
        inv.setItem(11, createItem(Material.GOLD_INGOT, cm.getMessage("gui.buttons.money-reward"), moneyLore));

        // Item reward (slot 15)
        List<net.kyori.adventure.text.Component> itemLore = cm.getMessageComponentList("gui.buttons.item-reward-lore", null);
        inv.setItem(15, createItem(Material.CHEST, cm.getMessage("gui.buttons.item-reward"), itemLore));

        // Back (slot 22)
        inv.setItem(22, createItem(Material.BARRIER, cm.getMessage("gui.buttons.back"), null));

        player.openInventory(inv);
    }

    /**
     * Builds an item whose name and lore have the default italic style switched off. Null or empty
     * lore is skipped, and a material without meta comes back plain.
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
