/*
 * Reads and writes player token balances either in the YAML data file or in a SQLite table. Which
 * one is chosen per call from the public storageType string, which FlareTokens fills from config
 * before opening the connection. table must be set before startSQLite, and startSQLite must run
 * before any read or write in sqlite mode, since those use the shared connection field. Database
 * failures surface as IllegalStateException carrying the SQLException as cause.
 */
package net.vallalor.flaretokens.service;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import net.vallalor.flaretokens.API.FlareTokensPlayer;
import net.vallalor.flaretokens.util.Utils;

import static net.vallalor.flaretokens.FlareTokens.PLUGIN;
import static net.vallalor.flaretokens.files.FilesManager.ACCESS;

/**
 * Keeps each balance under account.<uuid>.tokens of data/data.yml when storageType is "file", or in the
 * table of data/data.db (columns player, uuid, tokens) when it is "sqlite".
 */
public class DataService {
    public String storageType;
    public String table;
    private Connection connection;

    /**
     * Opens data/data.db and creates the table. storageType stays as it is.
     */
    public void startSQLite() {
        stop();
        try {
            // An absolute path keeps the JDBC URL independent of the working directory; the SQLite
            // driver creates the file if it is missing.
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(PLUGIN.getPlugin().getDataFolder(), "data/data.db").getAbsolutePath());
            try (Statement statement = connection.createStatement()) {
                // IF NOT EXISTS keeps the rows already stored on every reload, and the uuid
                // PRIMARY KEY is what the upsert in setTokens resolves conflicts on.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + table + " (player TEXT, uuid TEXT PRIMARY KEY, tokens INTEGER NOT NULL);");
            }
        } catch (SQLException e) {
            // Rethrown unchecked, so the failure leaves start or a storage reload without callers
            // declaring SQLException.
            throw new IllegalStateException("Could not open data/data.db", e);
        }
    }

    public void stop() {
        try {
            if (connection != null) connection.close();
            // Clearing the field lets a later stop or startSQLite skip the closed connection, so
            // stop can run any number of times.
            connection = null;
        } catch (SQLException e) {
            throw new IllegalStateException("Could not close data/data.db", e);
        }
    }

    public FlareTokensPlayer wrapPlayer(UUID uuid) {
        if (!storageType.equalsIgnoreCase("sqlite")) {
            // A UUID string has hyphens but no dots, so it forms one YAML key. An account with no
            // entry reads as 0, the default of getInt.
            return new FlareTokensPlayer(uuid, ACCESS.getData().getConfig().getInt("account." + uuid + ".tokens"));
        }
        try (PreparedStatement statement = connection.prepareStatement("SELECT tokens FROM " + table + " WHERE uuid = ?;")) {
            statement.setString(1, uuid.toString());
            ResultSet result = statement.executeQuery();
            // No row gives 0 as well; closing the statement also closes its ResultSet.
            return new FlareTokensPlayer(uuid, result.next() ? result.getInt("tokens") : 0);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not read the tokens of " + uuid, e);
        }
    }

    public void setTokens(UUID uuid, int tokens) {
        if (!storageType.equalsIgnoreCase("sqlite")) {
            ACCESS.getData().getConfig().set("account." + uuid + ".tokens", tokens);
            // The whole data.yml is written on each change, so a balance survives a restart
            // without a separate save.
            ACCESS.getData().saveConfig();
            return;
        }
        // Inserts a new row or, when the uuid already exists, overwrites only its tokens with the
        // value being inserted (excluded.tokens). The player name stays as first written. Example:
        // Steve's row at 12 set to 15 becomes 15.
        String sql = "INSERT INTO " + table + " (player, uuid, tokens) VALUES (?, ?, ?) ON CONFLICT(uuid) DO UPDATE SET tokens = excluded.tokens;";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            // OfflinePlayer.getName can be null for a UUID the server has never seen, so the
            // player column may hold null.
            statement.setString(1, Utils.UTILS.getPlayerName(uuid.toString()));
            statement.setString(2, uuid.toString());
            statement.setInt(3, tokens);
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException("Could not write the tokens of " + uuid, e);
        }
    }
}
