// Stand-in for Bukkit's Material: the item types that the plugin's files and the console name.
package org.bukkit;

public enum Material {
    AIR, STONE, PAPER, CHEST, GOLD_INGOT, EMERALD, DIAMOND
}
