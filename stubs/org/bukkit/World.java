// Stand-in for the Bukkit 1.16 API: World.
package org.bukkit;

import org.bukkit.entity.LightningStrike;

public interface World {

    String getName();

    LightningStrike strikeLightningEffect(Location loc);
}
