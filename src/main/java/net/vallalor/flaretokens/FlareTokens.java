/*
 * Wires the plugin together at server start. It keeps the JavaPlugin for other classes to reach
 * through PLUGIN.getPlugin, loads the YAML files and picks the token storage. It then registers
 * the /tokens executor, the two listeners, the placeholder and two TML components, and loads the
 * shop menus last. stop only closes the data service's SQLite connection, which is a no-op under
 * file storage.
 */
package net.vallalor.flaretokens;

import net.flarepowered.core.TML.TML;
import net.flarepowered.core.text.Message;
import net.vallalor.flaretokens.command.CommandHandler;
import net.vallalor.flaretokens.files.FilesManager;
import net.vallalor.flaretokens.listener.BasicListener;
import net.vallalor.flaretokens.util.PlaceholdersClass;
import net.vallalor.flaretokens.util.components.OpenMenuComponent;
import net.vallalor.flaretokens.util.components.PermissionBypassCommandComponent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

/**
 * Single shared instance that starts and stops the plugin: files, storage, the tokens command, listeners,
 * the placeholder, the menu components and the menus.
 */
public enum FlareTokens {
    PLUGIN;

    private JavaPlugin plugin;

    public void start(JavaPlugin plugin) {
        // Set first, because DataService and MenuService find the data folder through
        // getPlugin().getDataFolder().
        this.plugin = plugin;
        // Files come before storage, since startStorage reads storage.type and storage.table from
        // config.yml.
        FilesManager.ACCESS.initialization();
        startStorage();
        plugin.getCommand("tokens").setExecutor(new CommandHandler());
        Bukkit.getPluginManager().registerEvents(new BasicListener(), plugin);
        Bukkit.getPluginManager().registerEvents(SERVICE.getMenuService(), plugin);
        Message.registerPlaceholder(new PlaceholdersClass());
        TML.registerComponent(new OpenMenuComponent());
        TML.registerComponent(new PermissionBypassCommandComponent());
        SERVICE.getMenuService().onReload();
    }

    public void stop(JavaPlugin plugin) {
        SERVICE.getDataService().stop();
    }

    /**
     * Reads the storage type and table from config.yml and opens the SQLite database when it is chosen;
     * startSQLite closes the connection it replaces, and the file storage closes any left open.
     */
    public void startStorage() {
        SERVICE.getDataService().storageType = FilesManager.ACCESS.getConfig().getConfig().getString("storage.type");
        // Set before startSQLite, because the CREATE TABLE and every later query build the table
        // name from this string.
        SERVICE.getDataService().table = FilesManager.ACCESS.getConfig().getConfig().getString("storage.table");
        // Any case of "sqlite" selects the database. Every other value, "file" included, keeps
        // wrapPlayer and setTokens on data.yml, since they test the same string again on each
        // call.
        if (SERVICE.getDataService().storageType.equalsIgnoreCase("sqlite")) {
            SERVICE.getDataService().startSQLite();
        } else {
            SERVICE.getDataService().stop();
        }
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }
}
