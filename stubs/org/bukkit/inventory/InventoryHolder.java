// Stand-in for the Bukkit 1.16 API: InventoryHolder.
package org.bukkit.inventory;

public interface InventoryHolder {
}
