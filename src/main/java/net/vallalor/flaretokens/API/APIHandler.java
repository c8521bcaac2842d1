package net.vallalor.flaretokens.API;

import org.bukkit.entity.Player;

/**
 * Every method of FlareTokensAPI is implemented here, and the get and mutator calls take only the
 * player.
 */
public class APIHandler implements FlareTokensAPI {
    @Override
    public int getTokens(Player player) {
        return 0;
    }

    @Override
    public void setTokens(Player player) {

    }

    @Override
    public void giveTokens(Player player) {

    }

    @Override
    public void removeTokens(Player player) {

    }
}
