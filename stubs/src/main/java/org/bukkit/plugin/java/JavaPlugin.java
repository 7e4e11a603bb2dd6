// Stand-in for Bukkit's JavaPlugin: what the server gives a loaded plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;

    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(description.getName());
    }

    public void onEnable() {}

    public Server getServer() { return server; }

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return dataFolder; }

    public Logger getLogger() { return logger; }

    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = new YamlConfiguration();
            try {
                // Reads only the data-folder file; Bukkit also sets defaults from the jar's
                // config.yml.
                config.load(new File(dataFolder, "config.yml"));
            } catch (IOException e) {
                logger.warning("Cannot load config.yml: " + e);
            }
        }
        return config;
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        out.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            // An existing file is skipped silently here; Bukkit logs a warning instead.
            if (replace || !out.exists()) Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + out + ": " + e);
        }
    }
}
