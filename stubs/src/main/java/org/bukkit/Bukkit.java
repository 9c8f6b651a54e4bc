// Stand-in for Paper's Bukkit.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(holder, size, title);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (Player player : server.players.values()) {
            if (player.getUniqueId().equals(uuid)) return player;
        }
        return new OfflinePlayer(uuid, null);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    /**
     * Prints once as [broadcast]; Paper's sends to the console and permitted players and returns a
     * count.
     */
    public static void broadcast(Component message) {
        server.print("broadcast", message);
    }
}
