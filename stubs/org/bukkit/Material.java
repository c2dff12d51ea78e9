// Stand-in for the Bukkit 1.16 API: Material, with the materials that the shipped files and the plug-in name.
package org.bukkit;

public enum Material {
    AIR, BARRIER, BLACK_STAINED_GLASS_PANE, BLAZE_ROD, ENDER_EYE, FEATHER, PLAYER_HEAD, RABBIT_FOOT, SUGAR;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
