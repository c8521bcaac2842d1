// Stand-in for Bukkit's PlayerInventory: 36 slots, the first of them the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, null);
    }

    public ItemStack getItemInMainHand() {
        // Always slot 0, not Bukkit's held slot.
        ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
