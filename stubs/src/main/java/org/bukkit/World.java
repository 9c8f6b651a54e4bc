// Stand-in for Paper's World: a dropped item is printed on the console.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.broadcast(Component.text(item.getType() + " x" + item.getAmount() + " dropped in " + name));
    }
}
