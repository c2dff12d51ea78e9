/*
 * Toggles a jump boost potion effect on a player. If one is active it is removed, otherwise a new
 * one is applied, and either way the Jump-Mode sound plays at pitch 2 and the matching message is
 * sent. The effect itself is the only state, so a jump boost from any other source also counts as
 * on and is removed.
 */
package com.fenrolix.myoptions.settings;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.cryptomorin.xseries.XPotion;
import com.cryptomorin.xseries.XSound;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class JumpMode {

    /*
     * Main.Class
     */
    private final MyOptions plugin;

    public JumpMode(MyOptions plugin) {
        this.plugin = plugin;
    }


    /*
     * FileManager
     */
    FileManager FManager = new FileManager();

    /*
     * Main Code
     */
    public JumpMode Jump(Player player) {
        if (player.hasPotionEffect(XPotion.JUMP.parsePotionEffectType())) {
            player.removePotionEffect(XPotion.JUMP.parsePotionEffectType());
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Jump-Mode")).parseSound(), 10, 2f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Jump-Mode.Message-Disable")).replace("%player%", player.getName())));
        } else {
            // A duration of Integer.MAX_VALUE ticks keeps the effect until it is removed. An
            // amplifier of 1 means level II, because Bukkit amplifiers start at 0.
            player.addPotionEffect(XPotion.JUMP.parsePotion(Integer.MAX_VALUE, 1));
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Jump-Mode")).parseSound(), 10, 2f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Jump-Mode.Message-Enable")).replace("%player%", player.getName())));
        }
        return this;
    }
}
