// Stand-in for the core library's YamlFile: a YAML file of the plugin's data folder, written from the jar's copy when missing.
package net.flarepowered.core.data.yaml;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class YamlFile {
    private final JavaPlugin plugin;
    private final String path;
    private final File file;
    private YamlConfiguration config;

    public YamlFile(JavaPlugin plugin, String path) {
        this.plugin = plugin;
        this.path = path;
        this.file = new File(plugin.getDataFolder(), path);
        saveDefaultConfig();
        reloadConfig();
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!file.exists()) {
            plugin.saveResource(path, false);
        }
    }
}
