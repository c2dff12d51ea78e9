// Stand-in for the Bukkit 1.16 API: Listener.
package org.bukkit.event;

public interface Listener {
}
