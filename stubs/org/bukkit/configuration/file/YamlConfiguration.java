// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    YamlConfiguration(Map<String, Object> root) {
        super(root);
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(InputStream stream) {
        Object data = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        return new YamlConfiguration(data instanceof Map
                ? (Map<String, Object>) withStringKeys(data) : new LinkedHashMap<String, Object>());
    }

    /**
     * A file that does not exist gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration(new LinkedHashMap<String, Object>());
        }
        try (InputStream stream = Files.newInputStream(file.toPath())) {
            return loadConfiguration(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
