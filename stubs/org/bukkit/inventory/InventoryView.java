// Stand-in for the Bukkit 1.16 API: InventoryView.
package org.bukkit.inventory;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract String getTitle();
}
