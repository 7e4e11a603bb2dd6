package elledex.rankcolorplus.Utils;

import elledex.rankcolorplus.RankColorPlus;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder, copied there from the jar when it is missing.
 */
public class Files extends YamlConfiguration {

    private final File file;

    public Files(RankColorPlus plugin, String name) {
        file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) {
            plugin.saveResource(name, false);
        }
        reload();
    }

    public void reload() {
        try {
            load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
