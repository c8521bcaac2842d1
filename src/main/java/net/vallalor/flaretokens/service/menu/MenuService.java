/*
 * Loads every shop YAML into a name-keyed map on onReload and builds a fresh inventory from one of
 * them for a player on openMenu. As a registered listener, it cancels clicks in those inventories
 * and runs the clicked slot's TML actions. The opened map links each built inventory to its items
 * section, so only inventories that openMenu made are touched. onReload replaces the map's
 * contents, but menus already open keep the section they were built from.
 */
package net.vallalor.flaretokens.service.menu;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.flarepowered.core.TML.TML;
import net.flarepowered.neo.ui.items.FlareStack;
import net.vallalor.flaretokens.exceptions.MenuOpenException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

import static net.vallalor.flaretokens.FlareTokens.PLUGIN;

/**
 * The shop menus, one per shop/*.yml of the data folder: a title, a size, an optional permission and
 * items, each a FlareStack section with a slot and a list of actions that a click runs through TML.
 */
public class MenuService implements Listener {
    private final Map<String, YamlConfiguration> menus = new HashMap<>();
    // The items section of each menu inventory opened, so that a click finds the actions of its slot.
    private final Map<Inventory, ConfigurationSection> opened = new WeakHashMap<>();

    public void onReload() {
        menus.clear();
        // listFiles gives null when the shop folder is missing, which the loop turns into no
        // menus.
        File[] files = new File(PLUGIN.getPlugin().getDataFolder(), "shop").listFiles((dir, name) -> name.endsWith(".yml"));
        for (File file : files == null ? new File[0] : files) {
            // Cutting the four characters of ".yml" names the menu by its file: shop/main.yml
            // becomes "main".
            menus.put(file.getName().substring(0, file.getName().length() - 4), YamlConfiguration.loadConfiguration(file));
        }
    }

    public Map<String, YamlConfiguration> getMenus() {
        return menus;
    }

    public void openMenu(Player player, String name) throws MenuOpenException {
        // The player check comes first, so an offline player gets that reason even for a menu that
        // does not exist.
        if (player == null) throw new MenuOpenException("player_is_null");
        YamlConfiguration menu = menus.get(name);
        if (menu == null) throw new MenuOpenException("no_such_menu");
        // The permission is checked only when the key exists; vip.yml with permission shop.vip
        // stays closed until the player has that node.
        if (menu.contains("permission") && !player.hasPermission(menu.getString("permission"))) {
            throw new MenuOpenException("no_permission");
        }
        // Bukkit requires a chest inventory's size to be a multiple of 9; the title is the menu's
        // title text.
        Inventory inventory = Bukkit.createInventory(null, menu.getInt("size"), menu.getString("title"));
        ConfigurationSection items = menu.getConfigurationSection("items");
        for (String item : items.getKeys(false)) {
            // Each top-level key under items is one item, built for this player so its
            // placeholders are filled when the menu opens. Two items with the same slot leave the
            // later one in place.
            inventory.setItem(items.getInt(item + ".slot"), FlareStack.wrap(items.getConfigurationSection(item)).construct(player));
        }
        // The weak map lets an entry go once nothing else refers to the inventory, so closing a
        // menu needs no removal here.
        opened.put(inventory, items);
        player.openInventory(inventory);
    }

    @EventHandler
    private void onClick(InventoryClickEvent event) {
        ConfigurationSection items = opened.get(event.getInventory());
        if (items == null) return;
        // Cancelled before the actions run, and even when no item sits on the clicked slot, so
        // nothing can be taken out of a menu.
        event.setCancelled(true);
        for (String item : items.getKeys(false)) {
            // Every item whose slot matches runs all its actions in order; one action may open
            // another inventory.
            if (items.getInt(item + ".slot") == event.getSlot()) {
                items.getStringList(item + ".actions").forEach(action -> TML.run(action, (Player) event.getWhoClicked()));
            }
        }
    }
}
