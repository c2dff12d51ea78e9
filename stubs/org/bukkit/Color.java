// Stand-in for the Bukkit 1.16 API: Color, which XSeries needs to load; nothing here uses it.
package org.bukkit;

public final class Color {

    private Color() {
    }
}
