/*
 * Opens the paged main bounty screen, showing each bounty as its target's head in slots 0-44, 45
 * per page. The bottom row is glass, with previous and next arrows only where another page exists
 * and an add-bounty button in the center. The requested page is clamped into range before drawing,
 * and the MAIN_LIST holder stores the clamped page number.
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

public class BountyListGui {

    /**
     * One page fills the top five rows of a 54-slot chest.
     */
    private static final int PAGE_SIZE = 45; // slots 0-44

    public static void open(Ok4nozBounty plugin, Player player, int page) {
        ConfigManager cm = plugin.getConfigManager();
        // The map's values are copied into a list so they can be indexed. Page contents follow
        // whatever order those values iterate in.
        List<PlayerBounty> allBounties = new ArrayList<>(plugin.getBountyManager().getBounties().values());

        // There is always at least one page, so an empty list still opens. 0 bounties gives 1
        // page, 45 gives 1, and 46 gives ceil(46/45) = 2.
        int totalPages = Math.max(1, (int) Math.ceil(allBounties.size() / (double) PAGE_SIZE));
        if (page < 0) page = 0;
        // A page past the end falls back to the last one, so page 5 with 2 pages becomes page 1.
        // This keeps start from passing the list size.
        if (page >= totalPages) page = totalPages - 1;

        BountyGuiHolder holder = new BountyGuiHolder(BountyGuiType.MAIN_LIST, page);
        Inventory inv = Bukkit.createInventory(holder, 54, cm.getMessage("gui.main-title"));
        holder.setInventory(inv);

        // On page 1 with 46 bounties, start is 45 and end is 46, so one head lands in slot 0.
        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, allBounties.size());

        // Fill bounty heads
        int slot = 0;
        for (int i = start; i < end; i++) {
            PlayerBounty bounty = allBounties.get(i);
            inv.setItem(slot++, createBountySkull(cm, bounty));
        }

        // Fill decoration (45-53)
        ItemStack blackGlass = createItem(Material.BLACK_STAINED_GLASS_PANE,
                net.kyori.adventure.text.Component.empty(), null);
        for (int i = 45; i < 54; i++) {
            inv.setItem(i, blackGlass);
        }

        // Navigation
        if (page > 0) {
            // Without a previous page, the glass pane stays in slot 45.
            inv.setItem(45, createItem(Material.ARROW, cm.getMessage("gui.buttons.previous-page"), null));
        }

        // Add bounty button (center)
        List<net.kyori.adventure.text.Component> addLore = cm.getMessageComponentList("gui.buttons.add-bounty-lore", null);
        inv.setItem(49, createItem(Material.NETHER_STAR, cm.getMessage("gui.buttons.add-bounty"), addLore));

        // The next arrow appears only when a later page exists; on the last page, slot 53 stays
        // glass.
        if (page < totalPages - 1) {
            inv.setItem(53, createItem(Material.ARROW, cm.getMessage("gui.buttons.next-page"), null));
        }

        player.openInventory(inv);
    }

    private static ItemStack createBountySkull(ConfigManager cm, PlayerBounty bounty) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        // Without skull meta, the head is returned plain with no name or lore.
        if (meta == null) return head;

        // The bounty holds the target's UUID rather than a player object, so the owner is looked
        // up by UUID.
        OfflinePlayer targetOffline = Bukkit.getOfflinePlayer(bounty.getTargetUuid());
        meta.setOwningPlayer(targetOffline);

        String targetName = bounty.getTargetName() != null ? bounty.getTargetName() : "Unknown";
        meta.displayName(cm.getMessage("gui.target-head-name", Map.of("{target}", targetName))
                .decoration(net.kyori.adventure.text.format.TextDecoration.ITALIC, false));

        String setters = String.join(", ", bounty.getSetterNames());
        if (setters.isEmpty()) setters = "Unknown";
        String worlds = String.join(", ", cm.getAllowedWorlds());

        // This uses the bounty-item-lore key, while the detail screen's head uses target-head-lore
        // with the same placeholders. Money is formatted to two decimals.
        meta.lore(cm.getMessageComponentList("gui.bounty-item-lore", Map.of(
                "{target}", targetName,
                "{money}", String.format("%.2f", bounty.getTotalMoney()),
                "{item_count}", String.valueOf(bounty.getTotalItemCount()),
                "{setters}", setters,
                "{allowed_worlds}", worlds
        )));

        head.setItemMeta(meta);
        return head;
    }

    /**
     * Names and lore lose the default italic style; null or empty lore is skipped.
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
