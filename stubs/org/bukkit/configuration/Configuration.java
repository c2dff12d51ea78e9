// Stand-in for the Bukkit 1.16 API: Configuration.
package org.bukkit.configuration;

public interface Configuration {
}
