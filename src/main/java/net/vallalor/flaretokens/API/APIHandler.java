package net.vallalor.flaretokens.API;

import org.bukkit.entity.Player;

import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

/**
 * Every method of FlareTokensAPI is implemented here: each reads or changes the player's balance
 * through the data service.
 */
public class APIHandler implements FlareTokensAPI {
    @Override
    public int getTokens(Player player) {
        return SERVICE.getDataService().wrapPlayer(player.getUniqueId()).getTokens();
    }

    @Override
    public void setTokens(Player player, int amount) {
        SERVICE.getDataService().setTokens(player.getUniqueId(), amount);
    }

    @Override
    public void giveTokens(Player player, int amount) {
        SERVICE.getDataService().wrapPlayer(player.getUniqueId()).giveTokens(amount);
    }

    @Override
    public void removeTokens(Player player, int amount) {
        SERVICE.getDataService().wrapPlayer(player.getUniqueId()).removeTokens(amount);
    }
}
