// Stand-in for the Bukkit 1.16 API: HumanEntity.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends LivingEntity {

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
