// Stand-in for Bukkit's EquipmentSlot: the hand an interaction comes from.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
