package net.vallalor.flaretokens.API;

import org.bukkit.entity.Player;

/**
 * Contract keyed by the Bukkit Player. The set, give and remove calls take the amount to set, give or
 * remove.
 */
public interface FlareTokensAPI {
    public int getTokens(Player player);
    public void setTokens(Player player, int amount);
    public void giveTokens(Player player, int amount);
    public void removeTokens(Player player, int amount);
}
