package me.teldelor.ok4nozbounty.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.teldelor.ok4nozbounty.Ok4nozBounty;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

/**
 * Reads the texts of config.yml as MiniMessage, after each placeholder key (such as "{target}")
 * is replaced by its value in the raw text.
 */
public class ConfigManager {

    private final Ok4nozBounty plugin;

    public ConfigManager(Ok4nozBounty plugin) {
        this.plugin = plugin;
    }

    public Component getMessage(String key) {
        return getMessage(key, null);
    }

    /**
     * A key missing from the config shows as the key itself.
     */
    public Component getMessage(String key, Map<String, String> placeholders) {
        String raw = plugin.getConfig().getString(key);
        return parse(raw != null ? raw : key, placeholders);
    }

    /**
     * One component per line of the list under the key. Placeholders may be null.
     */
    public List<Component> getMessageComponentList(String key, Map<String, String> placeholders) {
        List<Component> lines = new ArrayList<>();
        for (String raw : plugin.getConfig().getStringList(key)) {
            lines.add(parse(raw, placeholders));
        }
        return lines;
    }

    public List<String> getAllowedWorlds() {
        return plugin.getConfig().getStringList("allowed-worlds");
    }

    private Component parse(String raw, Map<String, String> placeholders) {
        if (placeholders != null) {
            for (Map.Entry<String, String> entry : placeholders.entrySet()) {
                raw = raw.replace(entry.getKey(), entry.getValue());
            }
        }
        return MiniMessage.miniMessage().deserialize(raw);
    }
}
