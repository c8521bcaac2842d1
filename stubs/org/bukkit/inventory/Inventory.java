// Stand-in for Bukkit's Inventory: numbered slots of items, with a title for menus.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) return slot;
        }
        return -1;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = firstEmpty();
            for (int similar = contents.length - 1; similar >= 0; similar--) {
                if (items[i].isSimilar(contents[similar])) slot = similar;
            }
            if (slot == -1) {
                left.put(i, items[i]);
            } else if (contents[slot] == null) {
                contents[slot] = items[i];
            } else {
                // Amounts add without a cap, whereas Bukkit stops at the maximum stack size and
                // spills into further slots.
                contents[slot].setAmount(contents[slot].getAmount() + items[i].getAmount());
            }
        }
        return left;
    }
}
