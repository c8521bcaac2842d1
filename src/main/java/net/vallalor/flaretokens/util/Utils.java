/*
 * Resolves names or UUID strings to Bukkit players, preferring an online player over the offline
 * record, and formats integers with US digit grouping. It holds no state, so each call asks Bukkit
 * afresh.
 */
package net.vallalor.flaretokens.util;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Single shared instance of player lookups by name and number formatting.
 */
public enum Utils {
    UTILS;

    /**
     * The online Player of that name, else the OfflinePlayer the server knows by it.
     */
    public OfflinePlayer getPlayer(String name) {
        Player player = Bukkit.getPlayer(name);
        // The online lookup ignores case, so "steve" finds Steve. Bukkit.getOfflinePlayer always
        // returns an object, even for a name that never joined.
        return player != null ? player : Bukkit.getOfflinePlayer(name);
    }

    public UUID getPlayerUUID(String name) {
        return getPlayer(name).getUniqueId();
    }

    /**
     * Takes a player name or a UUID string, as ImporterService passes the keys of data.yml.
     */
    public String getPlayerName(String nameOrUUID) {
        try {
            // A UUID string resolves by id. "Steve" makes UUID.fromString throw
            // IllegalArgumentException and is looked up by name instead.
            return Bukkit.getOfflinePlayer(UUID.fromString(nameOrUUID)).getName();
        } catch (IllegalArgumentException notUUID) {
            return getPlayer(nameOrUUID).getName();
        }
    }

    public boolean hasPlayedBefore(String name) {
        return getPlayer(name).hasPlayedBefore();
    }

    public String formatNumber(int number) {
        // A new US-locale formatter groups thousands with commas: 1030 gives "1,030" and -930
        // gives "-930".
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }
}
