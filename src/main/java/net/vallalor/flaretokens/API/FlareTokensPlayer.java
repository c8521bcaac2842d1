package net.vallalor.flaretokens.API;

import java.util.UUID;

import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

/**
 * One player's balance as the storage held it when DataService.wrapPlayer read it. Give and remove
 * write the new balance back through the data service.
 */
public class FlareTokensPlayer {
    private final UUID uuid;
    private int tokens;

    public FlareTokensPlayer(UUID uuid, int tokens) {
        this.uuid = uuid;
        this.tokens = tokens;
    }

    public int getTokens() {
        return tokens;
    }

    public void giveTokens(int amount) {
        tokens += amount;
        SERVICE.getDataService().setTokens(uuid, tokens);
    }

    public void removeTokens(int amount) {
        tokens -= amount;
        SERVICE.getDataService().setTokens(uuid, tokens);
    }
}
