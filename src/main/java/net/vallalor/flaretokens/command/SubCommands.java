/*
 * Static handlers, one per token subcommand, each taking the sender and the raw argument array.
 * Each handler first checks its own flaretokens.command permission and answers a failure with the
 * no-permission message. Balances are read and written through ServiceHandler.SERVICE's data
 * service, usually by wrapping a UUID in a fresh balance snapshot, and player names are resolved
 * through Utils.UTILS. Replies are localized message keys filled with %pl_...% placeholders. Parse
 * errors and lookup errors are caught and answered with a help key, and a -s flag silences the
 * success and received notices where it is checked.
 */
package net.vallalor.flaretokens.command;

import java.util.Arrays;
import java.util.UUID;

import net.flarepowered.core.text.Message;
import net.flarepowered.core.text.other.Replace;
import net.flarepowered.neo.ui.items.FlareStack;
import net.vallalor.flaretokens.FlareTokens;
import net.vallalor.flaretokens.exceptions.MenuOpenException;
import net.vallalor.flaretokens.files.FilesManager;
import net.vallalor.flaretokens.service.ImporterService;
import net.vallalor.flaretokens.service.ServiceHandler;
import net.vallalor.flaretokens.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class SubCommands {
    public static void reload(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.reload")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }

        // The files are reloaded first so that the storage restart, the locale reload and the menu
        // reload that follow read the new contents. The two success messages go out before those
        // later steps run.
        FilesManager.ACCESS.reload();
        Message.sendLocalizedMessage("commands.reload.success", sender);
        Message.sendLocalizedMessage("commands.reload.commands", sender);

        FlareTokens.PLUGIN.startStorage();
        Message.reloadLocale();
        ServiceHandler.SERVICE.getMenuService().onReload();
    }
    /**
     * Opens a menu for the online player named by args[1]. The name is resolved with
     * Bukkit.getPlayer, and the shop name is checked against the loaded menus before openMenu is
     * called.
     */
    public static void openShops(CommandSender sender, String[] args) {
        try {
            if (!sender.hasPermission("flaretokens.command.openshop")) {
                Message.sendLocalizedMessage("basic.no_permission", sender);
                return;
            }

            // With three or more arguments, index 2 names the shop. With fewer, the shop.main_shop
            // setting is read and checked the same way.
            if (args.length > 2) {
                if (ServiceHandler.SERVICE.getMenuService().getMenus().containsKey(args[2])) {
                    ServiceHandler.SERVICE.getMenuService().openMenu(Bukkit.getPlayer(args[1]), args[2]);
                } else {
                    Message.sendLocalizedMessage("basic.shop_not_found", sender);
                }
            } else {
                if (ServiceHandler.SERVICE.getMenuService().getMenus().containsKey(FilesManager.ACCESS.getConfig().getConfig().getString("shop.main_shop"))) {
                    ServiceHandler.SERVICE.getMenuService().openMenu(Bukkit.getPlayer(args[1]), FilesManager.ACCESS.getConfig().getConfig().getString("shop.main_shop"));
                } else {
                    Message.sendLocalizedMessage("basic.shop_not_found", sender);
                }
            }
        } catch (MenuOpenException me) {
            // MenuOpenException carries a reason code as its message, and each known code maps to
            // a localized error. A code not listed here sends nothing.
            switch (me.getMessage()) {
                case "player_is_null" -> Message.sendLocalizedMessage("error.player_not_found", sender);
                case "no_such_menu" -> Message.sendLocalizedMessage("error.no_menu_by_this_name", sender);
                case "no_permission" -> Message.sendLocalizedMessage("error.no_permission", sender);
            }
        } catch (Exception e) {
            // Any other failure, for example when there is no args[1], sends a help message and
            // prints the stack trace.
            Message.sendLocalizedMessage("commands.balance.help", sender);
            e.printStackTrace();
        }
    }
    /**
     * Adds tokens to one named player, or to everyone online when the target is *. Index 1 is the
     * target and index 2 is the amount, so at least three arguments are needed.
     */
    public static void give(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.give")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }
        if (args.length > 2) {
            try {
                int amount = Integer.parseInt(args[2]);
                // In the * branch the sender's success message is sent without checking -s. Online
                // players whose name equals the sender's, ignoring case, are skipped, and each
                // other player's stored balance is read and then increased.
                if (args[1].equalsIgnoreCase("*")) {
                    Message.sendLocalizedMessage("commands.give.success", sender, new Replace("%pl_player%", "All Server"), new Replace("%pl_tokens%", String.valueOf(amount)));
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (player.getName().equalsIgnoreCase(sender.getName())) continue;

                        // Arrays.toString joins every argument into one string, such as [give, *,
                        // 10, -s], so the flag is found in any argument that contains -s.
                        if (!Arrays.toString(args).contains("-s"))
                            Message.sendLocalizedMessage("commands.give.received", player, new Replace("%pl_player%", sender.getName()), new Replace("%pl_tokens%", String.valueOf(amount)));
                        ServiceHandler.SERVICE.getDataService().wrapPlayer(player.getUniqueId()).giveTokens(amount);
                    }
                } else {
                    // For a named target, the received notice goes out only when the target is not
                    // the sender and Utils.UTILS.getPlayer returns a Player. The balance is
                    // changed in either case.
                    UUID uuid = Utils.UTILS.getPlayerUUID(args[1]);
                    if (!Arrays.toString(args).contains("-s"))
                        Message.sendLocalizedMessage("commands.give.success", sender, new Replace("%pl_player%", Utils.UTILS.getPlayerName(args[1])), new Replace("%pl_tokens%", String.valueOf(amount)));
                    if (!args[1].equalsIgnoreCase(sender.getName())) {
                        if (Utils.UTILS.getPlayer(args[1]) instanceof Player) {
                            if (!Arrays.toString(args).contains("-s"))
                                Message.sendLocalizedMessage("commands.give.received", Bukkit.getPlayer(args[1]), new Replace("%pl_player%", sender.getName()), new Replace("%pl_tokens%", String.valueOf(amount)));
                        }
                    }
                    // The parsed amount is used with no sign check, so giving -5 lowers the
                    // balance by 5.
                    ServiceHandler.SERVICE.getDataService().wrapPlayer(uuid).giveTokens(amount);
                }
            } catch (Exception e) {
                // A non-numeric amount such as ten throws NumberFormatException and lands here, as
                // does any other exception in the branch.
                Message.sendLocalizedMessage("commands.give.help", sender);
            }
        } else Message.sendLocalizedMessage("commands.give.help", sender);
    }
    /**
     * Mirrors give but subtracts, and also fills %pl_tokens_formatted%. Nothing here keeps a
     * balance at or above zero: removing 50 from 30 stores -20.
     */
    public static void remove(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.remove")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }
        if (args.length > 2) {
            try {
                int amount = Integer.parseInt(args[2]);
                if (args[1].equalsIgnoreCase("*")) {
                    Message.sendLocalizedMessage("commands.remove.success", sender, new Replace("%pl_player%", "All Server"), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        if (player.getName().equalsIgnoreCase(sender.getName())) continue;

                        if (!Arrays.toString(args).contains("-s"))
                            Message.sendLocalizedMessage("commands.remove.received", player, new Replace("%pl_player%", sender.getName()), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                        ServiceHandler.SERVICE.getDataService().wrapPlayer(player.getUniqueId()).removeTokens(amount);
                    }
                } else {
                    UUID uuid = Utils.UTILS.getPlayerUUID(args[1]);
                    if (!Arrays.toString(args).contains("-s"))
                        Message.sendLocalizedMessage("commands.remove.success", sender, new Replace("%pl_player%", Utils.UTILS.getPlayerName(args[1])), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                    if (!args[1].equalsIgnoreCase(sender.getName())) {
                        if (Utils.UTILS.getPlayer(args[1]) instanceof Player) {
                            if (!Arrays.toString(args).contains("-s"))
                                Message.sendLocalizedMessage("commands.remove.received", Bukkit.getPlayer(args[1]), new Replace("%pl_player%", sender.getName()), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                        }
                    }
                    ServiceHandler.SERVICE.getDataService().wrapPlayer(uuid).removeTokens(amount);
                }
            } catch (Exception e) {
                Message.sendLocalizedMessage("commands.remove.help", sender);
            }
        } else Message.sendLocalizedMessage("commands.remove.help", sender);
    }
    /**
     * Writes the amount directly with setTokens, without reading the old balance first. The store
     * happens before any message, so a failure while messaging shows help even though the new
     * balance is already saved.
     */
    public static void set(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.set")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }
        if (args.length > 2) {
            try {
                int amount = Integer.parseInt(args[2]);
                ServiceHandler.SERVICE.getDataService().setTokens(Utils.UTILS.getPlayerUUID(args[1]), amount);
                if (!Arrays.toString(args).contains("-s"))
                    Message.sendLocalizedMessage("commands.set.success", sender, new Replace("%pl_player%", Utils.UTILS.getPlayerName(args[1])), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                if (!args[1].equalsIgnoreCase(sender.getName())) {
                    if (Utils.UTILS.getPlayer(args[1]) instanceof Player) {
                        if (!Arrays.toString(args).contains("-s"))
                            Message.sendLocalizedMessage("commands.set.received", Bukkit.getPlayer(args[1]), new Replace("%pl_player%", sender.getName()), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                    }
                }
            } catch (Exception e) {
                Message.sendLocalizedMessage("commands.set.help", sender);
            }
        } else Message.sendLocalizedMessage("commands.set.help", sender);
    }
    public static void balance(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.balance")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }

        try {
            // With one argument the sender's own balance is shown. The cast to Player throws for
            // the console, and that ends in the help message. The stored balance is read twice,
            // once for the raw placeholder and once for the formatted one.
            if (args.length == 1) {
                Message.sendLocalizedMessage("commands.balance.player", sender,
                        new Replace("%pl_player%", sender.getName()),
                        new Replace("%pl_tokens%", String.valueOf(ServiceHandler.SERVICE.getDataService()
                                .wrapPlayer(((Player) sender).getUniqueId()).getTokens())),
                        new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(
                                ServiceHandler.SERVICE.getDataService().wrapPlayer(
                                        ((Player) sender).getUniqueId()).getTokens())));

            } else {
                // Without the others permission nothing at all is sent. The player name is echoed
                // exactly as typed, while the balance comes from the resolved UUID.
                if (sender.hasPermission("flaretokens.command.balance.others")) {
                    Message.sendLocalizedMessage("commands.balance.otherplayer", sender, new Replace("%pl_player%", args[1]),
                            new Replace("%pl_tokens%", String.valueOf(ServiceHandler.SERVICE.getDataService().wrapPlayer(
                                    Utils.UTILS.getPlayerUUID(args[1])).getTokens())), new Replace("%pl_tokens_formatted%",
                                    Utils.UTILS.formatNumber(ServiceHandler.SERVICE.getDataService().wrapPlayer(
                                            Utils.UTILS.getPlayerUUID(args[1])).getTokens())));
                }
            }
        } catch (Exception e) {
            Message.sendLocalizedMessage("commands.balance.help", sender);
        }
    }
    public static void pay(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.pay")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }

        try {
            // Exactly three arguments are required: index 1 is the recipient and index 2 is the
            // amount. The checks below run in order and stop at the first one that fails.
            if (args.length == 3) {
                try {
                    int amount = Integer.parseInt(args[2]);

                    // Negative amounts are refused, but zero passes every check and moves nothing.
                    if (amount < 0) {
                        Message.sendLocalizedMessage("commands.pay.help", sender);
                        return;
                    }

                    // Compared ignoring case, so the sender cannot pay themselves under a
                    // differently cased name.
                    if (sender.getName().equalsIgnoreCase(args[1])) {
                        Message.sendLocalizedMessage("commands.pay.fail.no_pay_to_yourself", sender, new Replace("%pl_player%", args[1]), new Replace("%pl_tokens%", args[2]));
                        return;
                    }

                    // Unless configuration.allow_pay_to_offline_account is true, the recipient
                    // must resolve to an online Player.
                    if (!FilesManager.ACCESS.getConfig().getConfig().getBoolean("configuration.allow_pay_to_offline_account")) {
                        if (!(Utils.UTILS.getPlayer(args[1]) instanceof Player)) {
                            Message.sendLocalizedMessage("commands.pay.fail.player_offline", sender, new Replace("%pl_player%", args[1]), new Replace("%pl_tokens%", args[2]));
                            return;
                        }
                    }

                    if (!Utils.UTILS.hasPlayedBefore(args[1])) {
                        Message.sendLocalizedMessage("basic.player_not_found", sender, new Replace("%pl_player%", args[1]), new Replace("%pl_tokens%", args[2]));
                        return;
                    }

                    // Casting the sender throws for the console, which ends in the help message.
                    // With a balance of 100, paying 100 passes and leaves 0, while paying 101
                    // fails with no_money.
                    if (ServiceHandler.SERVICE.getDataService().wrapPlayer(((Player) sender).getUniqueId()).getTokens() >= amount) {
                        Message.sendLocalizedMessage("commands.pay.success", sender, new Replace("%pl_player%", args[1]), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                        if (Bukkit.getPlayer(args[1]) != null)
                            Message.sendLocalizedMessage("commands.pay.received", Bukkit.getPlayer(args[1]), new Replace("%pl_player%", sender.getName()), new Replace("%pl_tokens%", String.valueOf(amount)), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(amount)));
                        // The recipient is credited before the sender is debited. Each wrapPlayer
                        // call reads that player's stored balance afresh, so the two writes do not
                        // share a snapshot.
                        ServiceHandler.SERVICE.getDataService().wrapPlayer(Utils.UTILS.getPlayerUUID(args[1])).giveTokens(amount);
                        ServiceHandler.SERVICE.getDataService().wrapPlayer(((Player) sender).getUniqueId()).removeTokens(amount);
                    } else {
                        // args[2] is parsed again here only to build the formatted placeholder.
                        Message.sendLocalizedMessage("commands.pay.fail.no_money", sender, new Replace("%pl_player%", args[1]), new Replace("%pl_tokens%", args[2]), new Replace("%pl_tokens_formatted%", Utils.UTILS.formatNumber(Integer.parseInt(args[2]))));
                    }
                } catch (Exception e) {
                    Message.sendLocalizedMessage("commands.pay.help", sender);
                }
            } else {
                Message.sendLocalizedMessage("commands.pay.help", sender);
            }
        } catch (Exception e) {
            Message.sendLocalizedMessage("commands.pay.help", sender);
        }
    }
    public static void importer(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.importer")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }

        /*
        Arguments:
        importer <ImportFrom> <ImportFrom> <Override>
         */
        try {
            // valueOf needs the exact ImportFrom constant names, with case counting. parseBoolean
            // gives true only for true in any case, and anything else gives false. Fewer than four
            // arguments throws and sends a help message.
            ServiceHandler.SERVICE.getImporterService().performInternalImport(ImporterService.ImportFrom.valueOf(args[1]), ImporterService.ImportFrom.valueOf(args[2]), Boolean.parseBoolean(args[3]));
        } catch (Exception e) {
            Message.sendLocalizedMessage("commands.balance.help", sender);
        }
    }

    /**
     * Turns part of the sender's balance into a single cheque item placed in their inventory.
     * Index 1 holds the amount.
     */
    @SuppressWarnings("deprecation")
    public static void withdraw(CommandSender sender, String[] args) {
        if (!sender.hasPermission("flaretokens.command.withdraw")) {
            Message.sendLocalizedMessage("basic.no_permission", sender);
            return;
        }

        try {
            // A three-argument call still needs the others permission. Whether or not it has it,
            // only the two-argument form goes past the next check, and every other length returns
            // with no reply.
            if (args.length == 3) {
                if (!sender.hasPermission("flaretokens.command.withdraw.others")) {
                    Message.sendLocalizedMessage("basic.no_permission", sender);
                    return;
                }
            }
            if (args.length != 2) return;

            if (!(sender instanceof Player)) {
                Message.sendLocalizedMessage("commands.withdraw.fail.console_withdraw", sender);
                return;
            }
            // firstEmpty returns -1 when no slot is free, and the check runs before any tokens are
            // taken.
            if (((Player) sender).getInventory().firstEmpty() == -1) {
                Message.sendLocalizedMessage("basic.full_inventory", sender);
                return;
            }
            // Negative amounts are refused, and zero passes through to an empty cheque. A
            // non-numeric amount throws and lands in the help catch.
            if (Integer.parseInt(args[1]) < 0) {
                Message.sendLocalizedMessage("commands.withdraw.help", sender);
                return;
            }
            // With a balance of 500, withdrawing 200 stores 300 and hands over a cheque worth 200.
            // A request above the balance changes nothing.
            if (ServiceHandler.SERVICE.getDataService().wrapPlayer(((Player) sender).getUniqueId()).getTokens() >= Integer.parseInt(args[1])) {
                ServiceHandler.SERVICE.getDataService().wrapPlayer(((Player) sender).getUniqueId()).removeTokens(Integer.parseInt(args[1]));
                // The item's look comes from the tokens_cheque config section, with the amount
                // filled into %pl_amount% and %pl_amount_formatted%.
                ItemStack is = FlareStack.wrap(FilesManager.ACCESS.getConfig().getConfig().getConfigurationSection("tokens_cheque")).construct(((Player) sender).getPlayer(), new Replace("%pl_amount%", args[1]), new Replace("%pl_amount_formatted%", Utils.UTILS.formatNumber(Integer.parseInt(args[1]))));
                ItemMeta im = is.getItemMeta();
                // The amount is stored as an integer under this plugin's token-cheque key, so the
                // item carries its own value apart from its display text.
                im.getPersistentDataContainer().set(new NamespacedKey(FlareTokens.PLUGIN.getPlugin(), "token-cheque"), PersistentDataType.INTEGER, Integer.parseInt(args[1]));
                is.setItemMeta(im);
                // Forces a stack of one, so each withdrawal yields exactly one cheque whatever
                // count the config section built.
                is.setAmount(1);
                ((Player) sender).getInventory().addItem(is);
                Message.sendLocalizedMessage("commands.withdraw.player", sender, new Replace("%pl_tokens%", args[1]));
            } else {
                Message.sendLocalizedMessage("commands.withdraw.fail.no_money", sender, new Replace("%pl_tokens%", args[1]));
            }
        } catch (Exception err) {
            Message.sendLocalizedMessage("commands.withdraw.help", sender);

        }
    }

}
