// Stand-in for the Bukkit 1.16 API: PotionEffectType, with the two effects that the plug-in gives.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PotionEffectType {

    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();

    static {
        for (String name : new String[] {"SPEED", "JUMP"}) {
            BY_NAME.put(name, new PotionEffectType() {
                @Override
                public String getName() {
                    return name;
                }
            });
        }
    }

    public abstract String getName();

    public static PotionEffectType getByName(String name) {
        return BY_NAME.get(name.toUpperCase(Locale.ROOT));
    }
}
