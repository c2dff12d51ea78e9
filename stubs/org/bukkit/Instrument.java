// Stand-in for the Bukkit 1.16 API: Instrument, which XSeries needs to load; nothing here uses its values.
package org.bukkit;

public enum Instrument {
}
