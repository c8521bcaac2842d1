/*
 * Handles menu text actions that open another menu. run searches the string for a tag such as
 * [open_shop] followed by a menu name, checks the name against the menu service's registered menus
 * and opens it for the player. Error codes carried by MenuOpenException are turned into localized
 * messages.
 */
package net.vallalor.flaretokens.util.components;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.flarepowered.core.TML.components.Component;
import net.flarepowered.core.TML.objects.TMLState;
import net.flarepowered.core.text.Message;
import net.flarepowered.other.exceptions.ComponentException;
import net.vallalor.flaretokens.exceptions.MenuOpenException;

import org.bukkit.entity.Player;

import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

public class OpenMenuComponent implements Component {


    /**
     * Case-insensitive and found anywhere in the string: "[OpenShop] main" gives group 2 "main".
     */
    Pattern pattern = Pattern.compile("(?i)\\[(open_menu|open_shop|openshop|openmenu)] (.+)");

    @Override
    public TMLState run(String string, Player player) throws ComponentException {
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            try {
                if (matcher.group(2) == null) {
                    throw new ComponentException("The component [open_shop] has no console command. We are skipping this item.");
                }
                if (SERVICE.getMenuService().getMenus().containsKey(matcher.group(2))) {
                    // The player's current inventory is closed before the new menu opens.
                    player.closeInventory();
                    SERVICE.getMenuService().openMenu(player, matcher.group(2));
                }  else {
                    // An unknown name only sends a message; run still reports COMPLETED, because
                    // the tag matched.
                    Message.sendLocalizedMessage("basic.shop_not_found", player);
                }
            } catch (MenuOpenException me) {
                // Each known code maps to a locale key; an unrecognised code sends nothing.
                switch (me.getMessage()) {
                    case "player_is_null":
                        Message.sendLocalizedMessage("error.player_not_found", player);
                        break;
                    case "no_such_menu":
                        Message.sendLocalizedMessage("error.no_menu_by_this_name", player);
                        break;
                    case "no_permission":
                        Message.sendLocalizedMessage("error.no_permission", player);
                        break;
                    default:
                        break;
                }
            }
            return TMLState.COMPLETED;
        }
        return TMLState.NOT_A_MATCH;
    }
}
