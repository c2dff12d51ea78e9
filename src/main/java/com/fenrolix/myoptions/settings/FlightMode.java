/*
 * Toggles a player's permission to fly by flipping the Bukkit allow-flight flag, then plays the
 * sound named in settings and sends the matching enable or disable message from the messages file.
 * Nothing is saved, so the state lives only on the player.
 */
package com.fenrolix.myoptions.settings;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.cryptomorin.xseries.XSound;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FlightMode {

    /*
     * Main.Class
     */
    private final MyOptions plugin;

    public FlightMode(MyOptions plugin) {
        this.plugin = plugin;
    }


    /*
     * Files
     */
    FileManager FManager = new FileManager();

    /*
     * Flight Mode
     */
    public FlightMode Flight(Player player) {
        // The current flag picks the branch, so each call inverts it. The Sounds.Flight-Mode value
        // must name an XSound constant, and a missing message key makes requireNonNull throw
        // before anything is sent.
        if (player.getAllowFlight()) {
            player.setAllowFlight(false);
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Flight-Mode")).parseSound(), 10, 0.5f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Flight-Mode.Message-Disable")).replace("%player%", player.getName())));
        } else {
            player.setAllowFlight(true);
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Flight-Mode")).parseSound(), 10, 0.5f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Flight-Mode.Message-Enable")).replace("%player%", player.getName())));
        }
        return this;
    }
}
