/*
 * Builds a 54-slot view of one target's bounty. The first 45 stored reward items fill the top five
 * rows, and the bottom row holds glass, the target's head with a bounty summary, and a back
 * button. The inventory is tagged with a DETAIL_INSPECT holder carrying the target. If the target
 * no longer has a bounty, the bounty list opens at page 0 instead.
 */
package me.teldelor.ok4nozbounty.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.config.ConfigManager;
import me.teldelor.ok4nozbounty.model.PlayerBounty;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class BountyDetailGui {

    public static void open(Ok4nozBounty plugin, Player viewer, OfflinePlayer target) {
        ConfigManager cm = plugin.getConfigManager();
        PlayerBounty bounty = plugin.getBountyManager().getBounty(target.getUniqueId());

        if (bounty == null) {
            // Bounty no longer exists, go back to the list
            BountyListGui.open(plugin, viewer, 0);
            return;
        }

        // The holder must exist before the inventory because createInventory takes it. It is then
        // handed the inventory so that getInventory returns it. The page is 0 because this screen
        // has no paging.
        BountyGuiHolder holder = new BountyGuiHolder(BountyGuiType.DETAIL_INSPECT, 0, target);
        Inventory inv = Bukkit.createInventory(holder, 54,
                cm.getMessage("gui.detail-title", Map.of("{target}", bounty.getTargetName() != null ? bounty.getTargetName() : "Unknown")));
        holder.setInventory(inv);

        // Put all stored bounty items (45 visible slots)
        List<ItemStack> fullList = bounty.getAllItems();
        // Only list indexes 0-44 are shown, each in the slot with the same number. With 60 items,
        // the last 15 are not displayed. A null or empty entry leaves its slot blank without
        // shifting later items.
        for (int i = 0; i < Math.min(fullList.size(), 45); i++) {
            ItemStack item = fullList.get(i);
            if (item != null && !item.isEmpty()) {
                // The inventory receives a copy, not the stack object held in the list.
                inv.setItem(i, item.clone()); // Just display them
            }
        }

        // Fill 45-53 with black glass
        ItemStack blackGlass = createItem(Material.BLACK_STAINED_GLASS_PANE, net.kyori.adventure.text.Component.empty(), null);
        // Glass is placed first so that the head and back button set afterwards overwrite slots 45
        // and 49.
        for (int i = 45; i < 54; i++) inv.setItem(i, blackGlass);

        // Target head with bounty info
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(target);
            // Map.of rejects null values, so a missing target name becomes Unknown here and again
            // in the lore map.
            meta.displayName(cm.getMessage("gui.target-head-name",
                    Map.of("{target}", bounty.getTargetName() != null ? bounty.getTargetName() : "Unknown"))
                    .decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
            String setters = String.join(", ", bounty.getSetterNames());
            // An empty setter list joins to an empty string, which is shown as Unknown.
            if (setters.isEmpty()) setters = "Unknown";
            String worlds = String.join(", ", cm.getAllowedWorlds());
            // Money is shown with two decimals, so 12.5 becomes 12.50.
            meta.lore(cm.getMessageComponentList("gui.target-head-lore", Map.of(
                    "{target}", bounty.getTargetName() != null ? bounty.getTargetName() : "Unknown",
                    "{money}", String.format("%.2f", bounty.getTotalMoney()),
                    "{item_count}", String.valueOf(bounty.getTotalItemCount()),
                    "{setters}", setters,
                    "{allowed_worlds}", worlds
            )));
            head.setItemMeta(meta);
        }
        inv.setItem(45, head);

        // Back button
        inv.setItem(49, createItem(Material.BARRIER, cm.getMessage("gui.buttons.back"), null));

        viewer.openInventory(inv);
    }

    /**
     * Builds a named item with lore and turns off the italic style Minecraft applies by default to
     * custom names and lore. A null name, or null or empty lore, leaves that part unset. If the
     * material has no meta, the plain item is returned.
     */
    private static ItemStack createItem(Material mat, net.kyori.adventure.text.Component name,
                                        List<net.kyori.adventure.text.Component> lore) {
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
