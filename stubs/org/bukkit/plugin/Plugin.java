// Stand-in for the Bukkit 1.16 API: Plugin.
package org.bukkit.plugin;

public interface Plugin {
}
