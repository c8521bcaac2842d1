/*
 * Holds the plugin's YAML files in the single enum constant ACCESS, so other classes reach them by
 * static import. initialization must run first: it builds the four YamlFile objects, writes out
 * their bundled defaults and loads the chosen locale. Until it runs, every getter returns null and
 * reload fails. reload rereads data, config and drops and has Message reload its locale.
 */
package net.vallalor.flaretokens.files;

import java.io.File;

import net.flarepowered.core.data.yaml.YamlFile;
import net.flarepowered.core.text.Message;

import static net.vallalor.flaretokens.FlareTokens.PLUGIN;

public enum FilesManager {

    ACCESS;

    private YamlFile data;
    private YamlFile logs;
    private YamlFile config;
    private YamlFile drops;

    public void initialization() {
        // When config.yml is absent, as on a first start, the bundled shop/main.yml is written out
        // without overwriting.
        if (!new File(PLUGIN.getPlugin().getDataFolder(), "config.yml").exists()) {
            PLUGIN.getPlugin().saveResource("shop/main.yml", false);
        }
        this.data = new YamlFile(PLUGIN.getPlugin(), "data/data.yml");
        this.config = new YamlFile(PLUGIN.getPlugin(), "config.yml");
        this.drops = new YamlFile(PLUGIN.getPlugin(), "drops.yml");
        this.logs = new YamlFile(PLUGIN.getPlugin(), "data/logs.yml");
        loadConfig();
        loadLocales();
    }

    public void reload() {
        this.data.reloadConfig();
        this.config.reloadConfig();
        Message.reloadLocale();
        this.drops.reloadConfig();
    }

    private void loadConfig() {
        this.data.saveDefaultConfig();
        this.config.saveDefaultConfig();
        this.drops.saveDefaultConfig();
    }

    public void loadLocales() {
        // Without select_locale, en.yml is used; only en.yml is copied from the bundled resources
        // when missing.
        String locale = this.config.getConfig().contains("select_locale") ? this.config.getConfig().getString("select_locale") : "en.yml";
        if (!new File(PLUGIN.getPlugin().getDataFolder(), "locale/" + locale).exists()) {
            if (locale.equalsIgnoreCase("en.yml")) {
                PLUGIN.getPlugin().saveResource("locale/en.yml", false);
            }
        }
        Message.loadLocale(new YamlFile(PLUGIN.getPlugin(), "locale/" + locale));
    }

    public YamlFile getData() {
        return data;
    }

    public YamlFile getLogs() {
        return logs;
    }

    public YamlFile getConfig() {
        return config;
    }

    public YamlFile getDrops() {
        return drops;
    }

}
