// Stand-in for the Bukkit 1.16 API: OfflinePlayer.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();

    boolean hasPlayedBefore();
}
