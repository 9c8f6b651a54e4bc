// Stand-in for Paper's Player (an interface there).
package org.bukkit.entity;

import java.util.UUID;

import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * The UUID hashes the bare name, unlike Paper's offline UUIDs, which hash it with a prefix, and
 * messages print on the stub console.
 */
public class Player extends OfflinePlayer implements HumanEntity, CommandSender {
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private Player killer;
    /** The open screen, or null; the console reads it. */
    public Inventory open;

    public Player(String name, World world) {
        super(UUID.nameUUIDFromBytes(name.getBytes()), name);
        this.world = world;
    }

    @Override
    public void sendMessage(Component message) {
        Bukkit.getServer().print(getName(), message);
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
    }

    public void closeInventory() {
        Inventory closed = open;
        open = null;
        if (closed != null) Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location();
    }
}
