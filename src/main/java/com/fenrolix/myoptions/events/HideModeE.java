/*
 * On each join, applies the joining player's saved hide preference. A returning player has every
 * online player hidden from them, while a first-time player has every online player shown to them.
 * With fewer than two players online, nothing happens.
 */
package com.fenrolix.myoptions.events;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.UUIDFile;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class HideModeE implements Listener {

    private final MyOptions plugin;
    public HideModeE(MyOptions plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void HideJoin(PlayerJoinEvent event) throws IOException {
        Player player = event.getPlayer();
        final UUIDFile UUIDManager = new UUIDFile(player.getUniqueId());

        if (Bukkit.getOnlinePlayers().size() < 2) {
            return;
        }

        else {
        if (player.hasPlayedBefore()){
            // The flag is read from the player's UUID file under "<name>.Hide-Mode"; a returning
            // player whose flag is false is left as they are.
            if (UUIDManager.getUUIDFile().getBoolean(player.getName() + ".Hide-Mode")) {
                for (Player players : Bukkit.getOnlinePlayers()) {
                    player.hidePlayer(plugin, players);
                    }
                }
            }
        else {
            for (Player players : Bukkit.getOnlinePlayers()) {
                player.showPlayer(plugin, players);
            }
        }
    }
 }
}
