// Stand-in for Bukkit's InventoryHolder: the owner named when an inventory is created.
package org.bukkit.inventory;

public interface InventoryHolder {
}
