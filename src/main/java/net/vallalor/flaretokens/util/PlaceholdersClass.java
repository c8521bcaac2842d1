/*
 * Fills in the %pl_tokens% placeholder with a player's token balance from the data service.
 */
package net.vallalor.flaretokens.util;

import net.flarepowered.core.text.placeholders.Placeholder;

import org.bukkit.entity.Player;

import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

public class PlaceholdersClass implements Placeholder {

    @Override
    public String process(String text, Object obj) {
        // Non-player contexts get the text back unchanged, since no account can be looked up.
        if (!(obj instanceof Player)) return text;
        Player player = (Player) obj;
        return text.replace("%pl_tokens%", "" + SERVICE.getDataService().wrapPlayer(player.getUniqueId()).getTokens());
    }
}
