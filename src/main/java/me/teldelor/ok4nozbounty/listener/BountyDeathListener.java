/*
 * Pays out a bounty when its target dies, but only if there is a killer other than the target, the
 * target has a bounty and the target's world is listed under allowed-worlds. The bounty is taken
 * from the store, which saves at once. Its money is deposited through Vault when an economy exists
 * and the total is above 0, its items go to the killer with any overflow dropped, and the claim is
 * broadcast.
 */
package me.teldelor.ok4nozbounty.listener;

import java.util.Map;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.model.PlayerBounty;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Pays a bounty out to the player who kills its target in one of the allowed worlds.
 */
public class BountyDeathListener implements Listener {

    private final Ok4nozBounty plugin;

    public BountyDeathListener(Ok4nozBounty plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player target = event.getEntity();
        Player killer = target.getKiller();
        if (killer == null || killer.getUniqueId().equals(target.getUniqueId())
                || plugin.getBountyManager().getBounty(target.getUniqueId()) == null
                || !plugin.getConfigManager().getAllowedWorlds().contains(target.getWorld().getName())) return;

        PlayerBounty bounty = plugin.getBountyManager().removeBounty(target.getUniqueId());
        if (plugin.getEconomy() != null && bounty.getTotalMoney() > 0) {
            plugin.getEconomy().depositPlayer(killer, bounty.getTotalMoney());
        }
        BountyGuiListener.give(killer, bounty.getAllItems());

        // Money shows with two decimals, so a 40 reward reads 40.00 in the claimed message.
        Bukkit.broadcast(plugin.getConfigManager().getMessage("messages.bounty-claimed", Map.of(
                "{killer}", killer.getName(),
                "{target}", bounty.getTargetName() != null ? bounty.getTargetName() : "Unknown",
                "{money}", String.format("%.2f", bounty.getTotalMoney()),
                "{item_count}", String.valueOf(bounty.getTotalItemCount()))));
    }
}
