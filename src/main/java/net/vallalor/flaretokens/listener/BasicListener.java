/*
 * Turns token cheques into account tokens. A cheque is any item whose persistent data holds an
 * integer under the plugin's "token-cheque" key. Block placement and interaction both call
 * deposit, and when deposit returns true the event is cancelled so the cheque is not also placed
 * or used.
 */
package net.vallalor.flaretokens.listener;

import net.flarepowered.core.text.Message;
import net.flarepowered.core.text.other.Replace;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

import static net.vallalor.flaretokens.FlareTokens.PLUGIN;
import static net.vallalor.flaretokens.service.ServiceHandler.SERVICE;

public class BasicListener implements Listener {

    @EventHandler
    private void playerPlaceTokens(BlockPlaceEvent event) {
        // Cancelling only after a successful deposit leaves ordinary blocks and failed permission
        // checks to place normally.
        if (deposit(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    private void playerPlaceTokens(PlayerInteractEvent event) {
        // The event fires once for each hand, and deposit reads the main hand only.
        if (event.getHand() == EquipmentSlot.HAND && deposit(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

    /**
     * Returns true only when one cheque was consumed and its value credited; a missing key or
     * permission returns false.
     */
    private boolean deposit(Player player) {
        // An item with no meta cannot carry the cheque key.
        if (player.getInventory().getItemInMainHand().getItemMeta() == null) {
            return false;
        }
        ItemStack is = player.getInventory().getItemInMainHand();
        if (!is.getItemMeta().getPersistentDataContainer().has(new NamespacedKey(PLUGIN.getPlugin(), "token-cheque"), PersistentDataType.INTEGER)) {
            return false;
        }
        if (!player.hasPermission("flaretokens.withdraw")) {
            Message.sendLocalizedMessage("basic.no_permission", player);
            return false;
        }
        int amount = is.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(PLUGIN.getPlugin(), "token-cheque"), PersistentDataType.INTEGER);
        // Removes exactly one cheque: a stack of 3 becomes 2, and a single cheque empties the
        // hand.
        if (is.getAmount() == 1) {
            player.getInventory().setItemInMainHand(null);
        } else {
            is.setAmount(is.getAmount() - 1);
        }
        // The stored integer is credited as is, so a cheque holding 50 adds 50 tokens.
        SERVICE.getDataService().wrapPlayer(player.getUniqueId()).giveTokens(amount);
        Message.sendLocalizedMessage("redeem_cheque", player, new Replace("%pl_amount%", String.valueOf(amount)));
        return true;
    }
}
