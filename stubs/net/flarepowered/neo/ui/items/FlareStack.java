// Stand-in for the core library's FlareStack: an item built from a config section's material, name and lore.
package net.flarepowered.neo.ui.items;

import java.util.Locale;

import net.flarepowered.core.text.Message;
import net.flarepowered.core.text.other.Replace;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FlareStack {
    private final ConfigurationSection section;

    private FlareStack(ConfigurationSection section) {
        this.section = section;
    }

    public static FlareStack wrap(ConfigurationSection section) {
        return new FlareStack(section);
    }

    public ItemStack construct(Player player, Replace... replaces) {
        ItemStack item = new ItemStack(Material.valueOf(section.getString("material").toUpperCase(Locale.ROOT)));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Message.process(section.getString("name"), player, replaces));
        meta.setLore(section.getStringList("lore").stream().map(line -> Message.process(line, player, replaces)).toList());
        item.setItemMeta(meta);
        return item;
    }
}
