/*
 * Console command that copies balances from PlayerPoints into this plugin's storage. It acts only
 * for the arguments importer plugin playerpoints, and only while PlayerPoints is enabled.
 */
package net.vallalor.flaretokens.command;

import java.util.Locale;

import net.flarepowered.core.text.Message;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.jetbrains.annotations.NotNull;

import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

public class ImportSubCommand {
    public void run(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof ConsoleCommandSender)) {
            Message.sendLocalizedMessage("basic.only_console", sender);
            return;
        }

        // Needs at least three arguments, with the first two being importer and plugin in any
        // letter case; anything else returns with no reply.
        if (args.length < 3 || !args[0].equalsIgnoreCase("importer") || !args[1].equalsIgnoreCase("plugin"))
            return;

        // Lowercasing with Locale.ROOT lets PlayerPoints or PLAYERPOINTS match the case label. Any
        // other name, or a disabled PlayerPoints, ends the call silently.
        String plugin = args[2].toLowerCase(Locale.ROOT);
        switch (plugin) {
            case "playerpoints" -> {
                if (Bukkit.getPluginManager().isPluginEnabled("PlayerPoints")) {
                    // Each player the server knows gets their PlayerPoints balance as tokens.
                    for (OfflinePlayer player : Bukkit.getOfflinePlayers()) {
                        // setTokens replaces the stored balance rather than adding to it, so a
                        // player holding 40 tokens with 15 points ends at 15.
                        SERVICE.getDataService().setTokens(player.getUniqueId(), PlayerPoints.getInstance().getAPI().look(player.getUniqueId()));
                    }
                }
            }
        }
    }
}
