/*
 * Sends a player who runs /bounty to page 0 of the bounty list and answers any other sender, such
 * as the console, with the players-only text; it returns true either way, so Bukkit does not print
 * the command's usage.
 */
package me.teldelor.ok4nozbounty.command;

import me.teldelor.ok4nozbounty.Ok4nozBounty;
import me.teldelor.ok4nozbounty.gui.BountyListGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /bounty opens the first page of the bounty list. Arguments are ignored.
 */
public class BountyCommand implements CommandExecutor {

    private final Ok4nozBounty plugin;

    public BountyCommand(Ok4nozBounty plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(plugin.getConfigManager().getMessage("messages.players-only"));
            return true;
        }
        BountyListGui.open(plugin, player, 0);
        return true;
    }
}
