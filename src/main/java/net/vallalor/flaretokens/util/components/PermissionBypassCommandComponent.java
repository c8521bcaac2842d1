/*
 * Runs a command as the player with one extra permission granted for that command's duration, for
 * menu actions written as "[op(permission)] command".
 */
package net.vallalor.flaretokens.util.components;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.flarepowered.core.TML.components.Component;
import net.flarepowered.core.TML.objects.TMLState;
import net.flarepowered.other.exceptions.ComponentException;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

import static net.vallalor.flaretokens.FlareTokens.PLUGIN;

public class PermissionBypassCommandComponent implements Component {

    /**
     * Group 1 is the permission and group 2 the command: "[op(essentials.fly)] fly" grants
     * essentials.fly and runs "fly".
     */
    Pattern pattern = Pattern.compile("(?i)\\[op\\((.+)\\)] (.+)");

    @Override
    public TMLState run(String string, Player player) throws ComponentException {
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            if (matcher.group(1) == null) {
                throw new ComponentException("The component [op] has no command. We are skipping this item.");
            }
            // Grants the permission from the brackets only while the command runs
            PermissionAttachment attachment = player.addAttachment(PLUGIN.getPlugin());
            attachment.setPermission(matcher.group(1), true);
            try {
                player.performCommand(matcher.group(2));
            } finally {
                // Removing the attachment once performCommand ends, even by an exception, limits
                // the grant to that command's run.
                player.removeAttachment(attachment);
            }
            // COMPLETED is returned whatever the command's own result was.
            return TMLState.COMPLETED;
        }
        return TMLState.NOT_A_MATCH;
    }
}
