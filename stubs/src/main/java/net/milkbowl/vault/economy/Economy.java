// Stand-in for Vault's Economy (an interface there): balances in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) {
        // An unknown player reads 0 here; Vault asks the installed economy plugin instead.
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        if (getBalance(player) < amount) return new EconomyResponse(false);
        balances.put(player.getUniqueId(), getBalance(player) - amount);
        return new EconomyResponse(true);
    }

    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        balances.put(player.getUniqueId(), getBalance(player) + amount);
        return new EconomyResponse(true);
    }
}
