package net.vallalor.flaretokens.API;

import org.bukkit.entity.Player;

/**
 * Contract keyed by the Bukkit Player. The set, give and remove calls take no amount argument.
 */
public interface FlareTokensAPI {
    public int getTokens(Player player);
    public void setTokens(Player player);
    public void giveTokens(Player player);
    public void removeTokens(Player player);
}
