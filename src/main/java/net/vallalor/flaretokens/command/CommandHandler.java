/*
 * Routes each /tokens call by its first argument, either to a static SubCommands handler or, for
 * the plugin importer, to a new ImportSubCommand. The sender and the full argument array are
 * passed on, and no state is kept between calls.
 */
package net.vallalor.flaretokens.command;

import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Executor of /tokens. args[0] names the subcommand, the same word as its permission, and the args go on
 * unchanged. "importer plugin ..." goes to ImportSubCommand.
 */
public class CommandHandler implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (args.length == 0) return false;
        // Lower-casing with Locale.ROOT lets "RELOAD" or "Give" match whatever the server's
        // default locale is.
        switch (args[0].toLowerCase(Locale.ROOT)) {
            case "reload" -> SubCommands.reload(sender, args);
            case "openshop" -> SubCommands.openShops(sender, args);
            case "give" -> SubCommands.give(sender, args);
            case "remove" -> SubCommands.remove(sender, args);
            case "set" -> SubCommands.set(sender, args);
            case "balance" -> SubCommands.balance(sender, args);
            case "pay" -> SubCommands.pay(sender, args);
            case "withdraw" -> SubCommands.withdraw(sender, args);
            case "importer" -> {
                // Only "importer plugin ..." leaves SubCommands; "importer file SQLITE false" or a
                // bare "importer" stays there.
                if (args.length > 1 && args[1].equalsIgnoreCase("plugin")) {
                    new ImportSubCommand().run(sender, command, label, args);
                } else {
                    SubCommands.importer(sender, args);
                }
            }
            // An empty or unknown subcommand returns false, on which Bukkit sends the command's
            // usage text from plugin.yml.
            default -> {
                return false;
            }
        }
        return true;
    }
}
