/*
 * Opens a paged chest listing every online player except the viewer as a head, 45 per page in
 * slots 0-44. The bottom row is glass, with previous and next arrows only where those pages exist
 * and a back button always at 49. The page is clamped before drawing, and the TARGET_SELECT holder
 * keeps the clamped page but no target.
 */
package me.teldelor.ok4nozbounty.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.config.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class TargetSelectGui {

    private static final int PAGE_SIZE = 45;

    public static void open(Ok4nozBounty plugin, Player player, int page) {
        ConfigManager cm = plugin.getConfigManager();
        // The online players are copied into a list so the viewer can be removed and entries
        // indexed. The viewer is matched by UUID, and the list reflects only who was online when
        // the screen opened.
        List<Player> onlinePlayers = new ArrayList<>(Bukkit.getOnlinePlayers());
        // Remove self
        onlinePlayers.removeIf(p -> p.getUniqueId().equals(player.getUniqueId()));

        // If only the viewer is online, the list is empty and still gives one page. 90 other
        // players give exactly 2 pages, and 91 give 3.
        int totalPages = Math.max(1, (int) Math.ceil(onlinePlayers.size() / (double) PAGE_SIZE));
        if (page < 0) page = 0;
        // A negative page becomes 0 and too large a page becomes the last, so start stays within
        // the list.
        if (page >= totalPages) page = totalPages - 1;

        BountyGuiHolder holder = new BountyGuiHolder(BountyGuiType.TARGET_SELECT, page);
        Inventory inv = Bukkit.createInventory(holder, 54, cm.getMessage("gui.target-select-title"));
        holder.setInventory(inv);

        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, onlinePlayers.size());

        int slot = 0;
        // Heads are packed from slot 0 on every page, so page 1 shows list entries 45-89 in slots
        // 0-44.
        for (int i = start; i < end; i++) {
            Player target = onlinePlayers.get(i);
            inv.setItem(slot++, createPlayerHead(cm, target));
        }

        // Decoration
        ItemStack blackGlass = createItem(Material.BLACK_STAINED_GLASS_PANE,
                net.kyori.adventure.text.Component.empty(), null);
        for (int i = 45; i < 54; i++) inv.setItem(i, blackGlass);

        // The arrows replace glass only when a neighbouring page exists. The back button at 49 is
        // placed on every page.
        if (page > 0) inv.setItem(45, createItem(Material.ARROW, cm.getMessage("gui.buttons.previous-page"), null));
        inv.setItem(49, createItem(Material.BARRIER, cm.getMessage("gui.buttons.back"), null));
        if (page < totalPages - 1) inv.setItem(53, createItem(Material.ARROW, cm.getMessage("gui.buttons.next-page"), null));

        player.openInventory(inv);
    }

    /**
     * Builds a head skinned as the given online player. The player's name fills the target
     * placeholder in both the display name and the lore.
     */
    private static ItemStack createPlayerHead(ConfigManager cm, Player target) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(target);
            meta.displayName(cm.getMessage("gui.target-select-item-name",
                    Map.of("{target}", target.getName()))
                    .decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
            meta.lore(cm.getMessageComponentList("gui.target-select-item-lore",
                    Map.of("{target}", target.getName())));
            head.setItemMeta(meta);
        }
        return head;
    }

    /**
     * Names and lore have the default italic style turned off. Null or empty lore is skipped, and
     * a material without meta is returned as a plain item.
     */
    private static ItemStack createItem(Material mat, net.kyori.adventure.text.Component name, List<net.kyori.adventure.text.Component> lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            if (name != null) meta.displayName(name.decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
            if (lore != null && !lore.isEmpty()) {
                List<net.kyori.adventure.text.Component> safe = new ArrayList<>();
                for (net.kyori.adventure.text.Component c : lore) safe.add(c.decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));
                meta.lore(safe);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
