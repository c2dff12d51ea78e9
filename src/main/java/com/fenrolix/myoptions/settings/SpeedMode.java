/*
 * Toggles a speed potion effect on a player. If one is active it is removed, otherwise a new one
 * is applied, and either way the Speed-Mode sound plays at pitch 1 and the matching message is
 * sent. The effect itself is the only state, so a speed effect from any other source also counts
 * as on and is removed.
 */
package com.fenrolix.myoptions.settings;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.cryptomorin.xseries.XPotion;
import com.cryptomorin.xseries.XSound;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SpeedMode {

    /*
     * Main.Class
     */
    private final MyOptions plugin;

    public SpeedMode(MyOptions plugin) {
        this.plugin = plugin;
    }


    /*
     * Files
     */
    FileManager FManager = new FileManager();

    /*
     * Main Code
     */
    public SpeedMode Speed(Player player) {
        if (player.hasPotionEffect(XPotion.SPEED.parsePotionEffectType())) {
            player.removePotionEffect(XPotion.SPEED.parsePotionEffectType());
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Speed-Mode")).parseSound(), 10, 1f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Speed-Mode.Message-Disable")).replace("%player%", player.getName())));
        } else {
            // A duration of Integer.MAX_VALUE ticks keeps the effect until it is removed. An
            // amplifier of 1 gives Speed II, because Bukkit amplifiers start at 0.
            player.addPotionEffect(XPotion.SPEED.parsePotion(Integer.MAX_VALUE, 1));
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Speed-Mode")).parseSound(), 10, 1f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Speed-Mode.Message-Enable")).replace("%player%", player.getName())));
        }
        return this;
    }
}
