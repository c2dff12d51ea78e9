// Stand-in for the Bukkit 1.16 API: ThrownPotion, which XSeries needs to load; nothing here uses it.
package org.bukkit.entity;

public interface ThrownPotion {
}
