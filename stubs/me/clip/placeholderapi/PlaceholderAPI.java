// Stand-in for PlaceholderAPI: fills %player_name% and leaves a placeholder it doesn't know as it is.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static List<String> setPlaceholders(OfflinePlayer player, List<String> text) {
        List<String> filled = new ArrayList<>();
        for (String line : text) {
            filled.add(line.replace("%player_name%", player.getName()));
        }
        return filled;
    }
}
