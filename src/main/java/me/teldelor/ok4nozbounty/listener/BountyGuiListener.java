/*
 * Runs every bounty screen from one click handler: the holder's type picks a branch, and most
 * buttons open another screen, from the list or target select to a bounty's detail or the reward
 * choice, and from there to the item deposit or a chat prompt for money. Clicks are cancelled
 * except in the deposit screen's deposit area and the player's own inventory. Items left in that
 * area become a reward on confirm and go back on close. For money, askAmount records the target,
 * and the player's next chat line consumes it and hands the text to the server thread.
 */
package me.teldelor.ok4nozbounty.listener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.config.ConfigManager;
import me.teldelor.ok4nozbounty.gui.BountyDetailGui;
import me.teldelor.ok4nozbounty.gui.BountyGuiHolder;
import me.teldelor.ok4nozbounty.gui.BountyGuiType;
import me.teldelor.ok4nozbounty.gui.BountyListGui;
import me.teldelor.ok4nozbounty.gui.ItemDepositGui;
import me.teldelor.ok4nozbounty.gui.RewardChoiceGui;
import me.teldelor.ok4nozbounty.gui.TargetSelectGui;
import me.teldelor.ok4nozbounty.model.BountyReward;

import io.papermc.paper.event.player.AsyncChatEvent;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Answers clicks on the screens by the BountyGuiType of their holder, and takes the amount of a
 * money reward from the player's next chat line.
 */
public class BountyGuiListener implements Listener {

    private final Ok4nozBounty plugin;
    // Who is asked for an amount, and for which target. Chat reads it off the server thread.
    private final Map<UUID, OfflinePlayer> awaitingAmount = new ConcurrentHashMap<>();

    public BountyGuiListener(Ok4nozBounty plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Only screens whose holder is a BountyGuiHolder are handled; clicks in any other
        // inventory pass untouched.
        if (!(event.getInventory().getHolder() instanceof BountyGuiHolder holder)
                || !(event.getWhoClicked() instanceof Player player)) return;
        int slot = event.getRawSlot();
        // Raw slots count the screen first, so a slot below its size is in the screen and any
        // higher one is in the player's own inventory.
        boolean inScreen = slot < event.getInventory().getSize();

        // Only the deposit screen leaves its deposit area and the player's own inventory free.
        if (holder.getType() == BountyGuiType.ITEM_DEPOSIT && (slot < ItemDepositGui.DEPOSIT_SLOTS_MAX || !inScreen)) return;
        event.setCancelled(true);
        ItemStack clicked = inScreen ? event.getInventory().getItem(slot) : null;
        if (clicked == null) return;

        boolean list = holder.getType() == BountyGuiType.MAIN_LIST;
        switch (holder.getType()) {
            case MAIN_LIST, TARGET_SELECT -> {
                if (clicked.getType() == Material.ARROW) {
                    // Arrows are told apart only by slot: 45 goes back a page and any other arrow
                    // goes forward, so on page 1 slot 45 opens page 0 and slot 53 opens page 2.
                    int page = holder.getPage() + (slot == 45 ? -1 : 1);
                    if (list) BountyListGui.open(plugin, player, page);
                    else TargetSelectGui.open(plugin, player, page);
                } else if (slot == 49) {
                    if (list) TargetSelectGui.open(plugin, player, 0);
                    else BountyListGui.open(plugin, player, 0);
                } else if (slot < 45 && clicked.getItemMeta() instanceof SkullMeta meta) {
                    if (list) BountyDetailGui.open(plugin, player, meta.getOwningPlayer());
                    else RewardChoiceGui.open(plugin, player, meta.getOwningPlayer());
                }
            }
            case DETAIL_INSPECT -> {
                if (slot == 49) BountyListGui.open(plugin, player, 0);
            }
            case REWARD_CHOICE -> {
                // 22 goes back to the target select, 15 opens the deposit for this target and 11
                // asks for an amount in chat.
                if (slot == 22) TargetSelectGui.open(plugin, player, 0);
                if (slot == 15) ItemDepositGui.open(plugin, player, holder.getTarget());
                if (slot == 11) askAmount(player, holder.getTarget());
            }
            case ITEM_DEPOSIT -> {
                // 45 closes the screen, and the close handler then returns the deposit; 53
                // confirms it.
                if (slot == 45) player.closeInventory();
                if (slot == 53) confirmDeposit(player, holder);
            }
        }
    }

    /**
     * What is left in the deposit area goes back to the player, and what does not fit is dropped.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof BountyGuiHolder holder)
                || holder.getType() != BountyGuiType.ITEM_DEPOSIT
                || !(event.getPlayer() instanceof Player player)) return;
        give(player, takeDeposit(event.getInventory()));
    }

    /**
     * Puts the items into the player's inventory and drops what does not fit at the player's feet.
     */
    static void give(Player player, List<ItemStack> items) {
        player.getInventory().addItem(items.toArray(new ItemStack[0])).values()
                .forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
    }

    @EventHandler
    public void onChat(AsyncChatEvent event) {
        Player player = event.getPlayer();
        // Removing the entry lets each prompt take one chat line; later lines, such as the tests'
        // chat hi, reach everyone.
        OfflinePlayer target = awaitingAmount.remove(player.getUniqueId());
        if (target == null) return;
        // The amount is not broadcast, and the reward is made on the server thread.
        event.setCancelled(true);
        String text = PlainTextComponentSerializer.plainText().serialize(event.message()).trim();
        Bukkit.getScheduler().runTask(plugin, () -> addMoneyReward(player, target, text));
    }

    private void askAmount(Player player, OfflinePlayer target) {
        ConfigManager cm = plugin.getConfigManager();
        // Without an economy the screen stays open and no prompt is recorded; a second prompt for
        // the same player replaces the earlier target.
        if (plugin.getEconomy() == null) {
            player.sendMessage(cm.getMessage("messages.money-unavailable"));
            return;
        }
        player.closeInventory();
        awaitingAmount.put(player.getUniqueId(), target);
        player.sendMessage(cm.getMessage("messages.enter-amount", Map.of("{target}", name(target))));
    }

    private void addMoneyReward(Player player, OfflinePlayer target, String text) {
        ConfigManager cm = plugin.getConfigManager();
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Text that is not a number counts as 0, so abc gets the invalid-amount message.
            amount = 0;
        }
        // Written so that NaN fails too.
        if (!(amount > 0)) {
            player.sendMessage(cm.getMessage("messages.invalid-amount"));
        } else if (!plugin.getEconomy().withdrawPlayer(player, amount).transactionSuccess()) {
            player.sendMessage(cm.getMessage("messages.not-enough-money"));
        } else {
            plugin.getBountyManager().addReward(target,
                    new BountyReward(player.getUniqueId(), player.getName(), amount, null));
            player.sendMessage(cm.getMessage("messages.money-added", Map.of(
                    "{target}", name(target), "{money}", String.format("%.2f", amount))));
        }
    }

    private void confirmDeposit(Player player, BountyGuiHolder holder) {
        List<ItemStack> items = takeDeposit(holder.getInventory());
        if (items.isEmpty()) {
            player.sendMessage(plugin.getConfigManager().getMessage("messages.no-items"));
            return;
        }
        plugin.getBountyManager().addReward(holder.getTarget(),
                new BountyReward(player.getUniqueId(), player.getName(), 0, items));
        // The deposit is already empty here, so the close handler this triggers gives nothing
        // back.
        player.closeInventory();
        player.sendMessage(plugin.getConfigManager().getMessage("messages.items-added", Map.of(
                "{target}", name(holder.getTarget()),
                "{item_count}", String.valueOf(items.stream().mapToInt(ItemStack::getAmount).sum()))));
    }

    /**
     * Empties the deposit area and returns what was in it.
     */
    private static List<ItemStack> takeDeposit(Inventory inv) {
        List<ItemStack> items = new ArrayList<>();
        // Every deposit slot is cleared, so the same stacks are not handed out by both confirm and
        // close.
        for (int i = 0; i < ItemDepositGui.DEPOSIT_SLOTS_MAX; i++) {
            if (inv.getItem(i) != null) items.add(inv.getItem(i));
            inv.setItem(i, null);
        }
        return items;
    }

    private static String name(OfflinePlayer player) {
        return player.getName() != null ? player.getName() : "Unknown";
    }
}
