// Stand-in for the Bukkit 1.16 API: Sound, with the sounds that the shipped settings and the plug-in name.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND, BLOCK_CHEST_OPEN, BLOCK_LAVA_POP, ENTITY_BAT_TAKEOFF, ENTITY_ENDERMAN_TELEPORT,
    ENTITY_HORSE_GALLOP, ENTITY_LIGHTNING_BOLT_THUNDER, ENTITY_RABBIT_JUMP
}
