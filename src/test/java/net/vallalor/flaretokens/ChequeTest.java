/*
 * Checks that withdraw turns tokens into paper cheques, and that placing or using a cheque turns
 * one back into tokens. The balance only changes when the cheque is actually given or redeemed.
 */
package net.vallalor.flaretokens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ChequeTest extends ConsoleTest {

    @Test
    void withdrawGivesOneChequeWorthTheAmount() {
        run("join Steve", "tokens give Steve 3000 -s", "perm Steve flaretokens.command.withdraw");
        // The reply shows the amount ungrouped, while the cheque's lore groups it as "2,500"; 3000
        // − 2500 leaves 500.
        assertEquals("[Steve] You withdrew a cheque worth 2500 tokens.\n", run("Steve: tokens withdraw 2500"));
        assertEquals("Steve's items:\n  0: PAPER x1 2500 Tokens [A cheque worth 2,500 tokens., Place or use it to redeem.]\n[console] Steve has 500 tokens.\n",
                run("inv Steve", "tokens balance Steve"));
    }

    @Test
    void placingOrUsingAChequeRedeemsOneOfTheStack() {
        // The two cheques of 300 end up in one stack, as the x1 left after one redeem shows.
        run("join Steve", "tokens give Steve 1000 -s", "perm Steve flaretokens.command.withdraw", "Steve: tokens withdraw 300", "Steve: tokens withdraw 300");
        assertEquals("[Steve] You do not have permission to do that.\n", run("use Steve"));
        // Redeeming needs flaretokens.withdraw, a different node from the command's
        // flaretokens.command.withdraw.
        assertEquals("[Steve] You redeemed a cheque worth 300 tokens.\n", run("perm Steve flaretokens.withdraw", "use Steve"));
        assertTrue(run("inv Steve").contains("0: PAPER x1 300 Tokens"));
        BlockPlaceEvent place = new BlockPlaceEvent(Bukkit.getPlayer("Steve"));
        Bukkit.getPluginManager().callEvent(place);
        // Placing a cheque is cancelled, so no block goes down, and the last cheque is redeemed
        // instead.
        assertTrue(place.isCancelled());
        // 1000 − 300 − 300 + 300 + 300 brings the balance back to 1000.
        assertEquals("Steve's items:\n[console] Steve has 1,000 tokens.\n", run("inv Steve", "tokens balance Steve"));
        BlockPlaceEvent placeStone = new BlockPlaceEvent(Bukkit.getPlayer("Steve"));
        run("give-item Steve STONE");
        Bukkit.getPluginManager().callEvent(placeStone);
        // A block that is not a cheque places normally.
        assertFalse(placeStone.isCancelled());
        assertTrue(run("inv Steve").contains("0: STONE x1"));
    }

    @Test
    void withdrawRefusesWhatItCannotPayOrHold() {
        run("join Steve", "tokens give Steve 10 -s", "perm Steve flaretokens.command.withdraw");
        assertEquals("[Steve] You do not have 11 tokens.\n", run("Steve: tokens withdraw 11"));
        assertEquals("[Steve] Usage: /tokens withdraw <amount>\n", run("Steve: tokens withdraw -1"));
        assertEquals("[console] The console cannot withdraw tokens.\n", run("tokens withdraw 1"));
        // Fills the 36 storage slots, hotbar included, so no space is left for a cheque.
        for (int slot = 0; slot < 36; slot++) {
            Bukkit.getPlayer("Steve").getInventory().setItem(slot, new ItemStack(Material.STONE));
        }
        // The refused withdrawal leaves the 10 tokens untouched.
        assertEquals("[Steve] Your inventory is full.\n[console] Steve has 10 tokens.\n", run("Steve: tokens withdraw 1", "tokens balance Steve"));
    }
}
