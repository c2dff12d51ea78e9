// Stand-in for the Bukkit 1.16 API: LightningStrike, what World.strikeLightningEffect answers.
package org.bukkit.entity;

public interface LightningStrike {
}
