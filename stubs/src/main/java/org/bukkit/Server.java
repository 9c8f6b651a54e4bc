// Stand-in for the Paper server (an interface there): enables the plug-in that plugin.yml names and
// plays console lines, one a call of line(); the README lists them.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import io.papermc.paper.event.player.AsyncChatEvent;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Economy economy = new Economy();
    private final File folder;
    private final PrintStream out;
    private PluginManager pluginManager;
    private JavaPlugin plugin;

    /** Enables the plug-in with its data folder under folder/plugins/. */
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        servicesManager.register(Economy.class, economy);
        enable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        Scanner in = new Scanner(System.in);
        while (server.line(in.hasNextLine() ? in.nextLine() : "stop")) {
        }
    }

    private void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands.clear();
        for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) label, new PluginCommand());
        }
        // Each enable builds a new plug-in object and a new PluginManager, so listeners of the
        // previous plug-in no longer receive events after a restart.
        pluginManager = new PluginManager();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Prints what WHO receives as [WHO] text. */
    public void print(String who, Component message) {
        out.println("[" + who + "] " + plain(message));
    }

    /** Plays one console line; false once the server stops. */
    public boolean line(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "join" -> players.putIfAbsent(a[1], new Player(a[1], new World(a.length > 2 ? a[2] : "world")));
                case "give" -> player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])));
                // Sets the balance to the given number by depositing the difference, which is
                // negative when the balance goes down.
                case "money" -> economy.depositPlayer(player(a[1]), Double.parseDouble(a[2]) - economy.getBalance(player(a[1])));
                case "cmd" -> {
                    CommandSender sender = a[1].equals("console") ? message -> print("console", message) : player(a[1]);
                    commands.get(a[2]).getExecutor().onCommand(sender, commands.get(a[2]), a[2], Arrays.copyOfRange(a, 3, a.length));
                }
                case "click" -> pluginManager.callEvent(new InventoryClickEvent(open(a[1]), Integer.parseInt(a[2])));
                case "put" -> put(open(a[1]), Integer.parseInt(a[2]), Material.valueOf(a[3]), Integer.parseInt(a[4]));
                case "close" -> open(a[1]).closeInventory();
                case "chat" -> {
                    AsyncChatEvent event = new AsyncChatEvent(player(a[1]), Component.text(line.trim().split("\\s+", 3)[2]));
                    // An uncancelled chat line is printed once as a broadcast.
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) Bukkit.broadcast(event.message());
                }
                case "kill" -> {
                    player(a[1]).setKiller(player(a[2]));
                    pluginManager.callEvent(new PlayerDeathEvent(player(a[1])));
                }
                case "show" -> {
                    Player player = player(a[1]);
                    if (player.open != null) show(plain(player.open.getTitle()), player.open);
                    show(a[1] + ", balance " + economy.getBalance(player), player.getInventory());
                }
                case "restart" -> {
                    // Saves through onDisable and enables a fresh plug-in object, so bounties come
                    // back only from what was written to disk.
                    plugin.onDisable();
                    enable();
                }
                case "stop" -> {
                    plugin.onDisable();
                    return false;
                }
                default -> throw new IllegalArgumentException("unknown line");
            }
        } catch (Exception e) {
            out.println("Cannot run '" + line.trim() + "': " + e);
        }
        return true;
    }

    private Player player(String name) {
        if (!players.containsKey(name)) throw new IllegalArgumentException("unknown player " + name);
        return players.get(name);
    }

    private Player open(String name) {
        if (player(name).open == null) throw new IllegalStateException(name + " has no open inventory");
        return players.get(name);
    }

    private void put(Player player, int slot, Material type, int amount) {
        int from = player.getInventory().first(type);
        ItemStack have = from < 0 ? null : player.getInventory().getItem(from);
        if (have == null || have.getAmount() < amount || player.open.getItem(slot) != null) {
            throw new IllegalArgumentException("no " + amount + " " + type + " or slot " + slot + " is taken");
        }
        // As when a player places a stack, the click event fires first and the items move only if
        // no handler cancelled it; the amount is taken from the first stack of that material in
        // the player's inventory.
        InventoryClickEvent event = new InventoryClickEvent(player, slot);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        have.setAmount(have.getAmount() - amount);
        player.getInventory().setItem(from, have);
        player.open.setItem(slot, new ItemStack(type, amount));
    }

    private void show(String title, Inventory inventory) {
        out.println(title);
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            String text = "  " + slot + " " + item.getType() + " x" + item.getAmount();
            if (meta.displayName() != null) text += " " + plain(meta.displayName());
            if (meta.lore() != null) for (Component lore : meta.lore()) text += " | " + plain(lore);
            if (meta instanceof SkullMeta skull && skull.getOwningPlayer() != null) {
                text += " owner=" + skull.getOwningPlayer().getName();
            }
            out.println(text);
        }
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }
}
