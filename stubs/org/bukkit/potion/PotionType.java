// Stand-in for the Bukkit 1.16 API: PotionType, which XSeries needs to load; nothing here uses its values.
package org.bukkit.potion;

public enum PotionType {
}
