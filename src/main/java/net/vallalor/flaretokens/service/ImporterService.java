package net.vallalor.flaretokens.service;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.flarepowered.other.Logger;
import net.vallalor.flaretokens.util.Utils;

import static net.vallalor.flaretokens.FlareTokens.PLUGIN;
import static net.vallalor.flaretokens.files.FilesManager.ACCESS;
import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

/**
 * Copies token balances between storages. Only file to SQLite is handled; every other pair does
 * nothing.
 */
public class ImporterService {

    public void onEnable() {

    }

    /**
     * A function to perform transfer from one storage to another. Currently only a transfer from file is handled.
     * @param from The type of data to get the data from.
     * @param to The type of data to import the data to.
     * @param ignoreOldData Currently not used.
     */
    public void performInternalImport(ImportFrom from, ImportFrom to, boolean ignoreOldData) {
        switch (from) {
            case file:
                performTransferFromFileTo(to, ignoreOldData);
                break;
            default:
                break;
        }
    }

    /**
     * A function to perform an import of the data from file to SQL
     * @param to To which SQL to import.
     * @param ignoreOldData Currently not used.
     */
    private void performTransferFromFileTo(ImportFrom to, boolean ignoreOldData) {
        switch (to) {
            case SQLITE:
                // SQLite is started only if another storage type is active.
                if (!SERVICE.getDataService().storageType.equalsIgnoreCase("sqlite")) {
                    SERVICE.getDataService().startSQLite();
                }
                try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + new File(PLUGIN.getPlugin().getDataFolder(), "data/data.db").getAbsolutePath())) {
                    // Each key under account is a player UUID. An account section must exist in
                    // data.yml, because Bukkit returns null for a missing section.
                    for (String uuid : ACCESS.getData().getConfig().getConfigurationSection("account").getKeys(false)) {
                        // The table name is concatenated into the SQL, while the values are bound.
                        // One insert runs per player.
                        String sql = "INSERT INTO " + SERVICE.getDataService().table + " (player, uuid, tokens) VALUES (?, ?, ?);";
                        // A failing row is logged and skipped, and the remaining players still
                        // import.
                        try (PreparedStatement statement = conn.prepareStatement(sql)) {
                            statement.setString(1, Utils.UTILS.getPlayerName(uuid));
                            statement.setString(2, uuid);
                            statement.setInt(3, ACCESS.getData().getConfig().getInt("account." + uuid + ".tokens"));
                            statement.executeUpdate();
                        } catch (SQLException ex) {
                            Logger.error("Update failed. We have the error message: " + ex.getMessage());
                        }
                    }
                } catch (SQLException e) {
                    // A connection failure prints its message and ends the import with no rows
                    // written.
                    System.out.println(e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    public enum ImportFrom {
        file,
        SQLITE,
        MYSQL,
    }
}
