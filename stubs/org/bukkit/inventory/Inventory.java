// Stand-in for the Bukkit 1.16 API: Inventory.
package org.bukkit.inventory;

public interface Inventory {

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
