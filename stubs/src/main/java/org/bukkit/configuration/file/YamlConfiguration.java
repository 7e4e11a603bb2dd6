// Stand-in for Bukkit's YamlConfiguration, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    public void load(File file) throws IOException {
        Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        map = loaded == null ? new LinkedHashMap<>() : loaded;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Comments are dropped on save; Bukkit keeps a file's leading header comment.
        Files.write(file.toPath(), new Yaml(options).dump(map).getBytes(StandardCharsets.UTF_8));
    }
}
