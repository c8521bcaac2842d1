/*
 * Checks the shop menus through openshop, click and inv lines, and raw inventory click events. It
 * covers placeholder filling, item actions, click cancelling, and the replies for an unknown shop,
 * an offline player and a missing menu permission.
 */
package net.vallalor.flaretokens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class MenuTest extends ConsoleTest {

    @Test
    void openShopShowsTheBalanceInTheMenu() {
        // Without a shop name, openshop opens the shop named by main_shop in config.yml.
        run("join Steve", "tokens give Steve 1234 -s", "tokens openshop Steve");
        // The item name is filled for Steve when the menu is built; the balance shows ungrouped
        // and the lore is empty.
        assertTrue(run("inv Steve").contains("open menu: Token Shop\n  0: GOLD_INGOT x1 Your tokens: 1234 []\n"));
    }

    @Test
    void clickRunsTheItemActions() {
        run("join Steve", "tokens openshop Steve main");
        // Slot 8's action shows the balance although Steve lacks the balance permission, as the
        // next line shows.
        assertEquals("[Steve] You have 0 tokens.\n", run("click Steve 8"));
        assertEquals("[Steve] You do not have permission to do that.\n", run("Steve: tokens balance"));
        Inventory shop = Bukkit.getPlayer("Steve").getOpenInventory();
        run("click Steve 4");
        // Slot 4's action opens a different inventory.
        assertNotSame(shop, Bukkit.getPlayer("Steve").getOpenInventory());
    }

    @Test
    void aClickIsCancelledInAMenuOnly() {
        run("join Steve", "tokens openshop Steve");
        Player steve = Bukkit.getPlayer("Steve");
        InventoryClickEvent inMenu = new InventoryClickEvent(steve, steve.getOpenInventory(), 2);
        InventoryClickEvent inOwnInventory = new InventoryClickEvent(steve, steve.getInventory(), 8);
        Bukkit.getPluginManager().callEvent(inMenu);
        Bukkit.getPluginManager().callEvent(inOwnInventory);
        assertTrue(inMenu.isCancelled());
        // Only the click in the menu inventory is cancelled.
        assertFalse(inOwnInventory.isCancelled());
    }

    @Test
    void unknownShopOfflinePlayerAndMenuPermissionAnswerWithTheirMessages() throws Exception {
        run("join Steve");
        // Written after start, so vip.yml is unknown until the reload that configure sends.
        Files.writeString(new File(folder, "shop/vip.yml").toPath(), "title: VIP\nsize: 9\npermission: shop.vip\nitems: {}\n");
        assertEquals("[console] There is no such shop.\n", run("tokens openshop Steve vip"));
        // This reload loads vip.yml, and main_shop now names the missing shop "gone".
        configure("main_shop: main", "main_shop: gone");
        assertEquals("[console] There is no such shop.\n", run("tokens openshop Steve"));
        // Bob is not online, which is answered before the menu or its permission is looked at.
        assertEquals("[console] That player is not online.\n", run("tokens openshop Bob vip"));
        assertEquals("[console] You do not have permission to open this menu.\n", run("tokens openshop Steve vip"));
        // With an empty items section, the menu shows only its title.
        assertEquals("open menu: VIP\n", run("perm Steve shop.vip", "tokens openshop Steve vip", "inv Steve").replace("Steve's items:\n", ""));
    }
}
