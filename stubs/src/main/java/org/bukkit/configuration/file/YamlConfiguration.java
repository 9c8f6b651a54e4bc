// Stand-in for Paper's YamlConfiguration: read and written through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Only IOException is caught on load, so malformed YAML throws, whereas Bukkit logs it and returns
 * an empty configuration.
 */
public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            Map<String, Object> map = new Yaml().load(in);
            if (map != null) config.values.putAll(map);
        } catch (IOException e) {
            // Left empty
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml().dump(values, out);
        }
    }
}
