/*
 * On every player join, builds a UUIDFile for the joining player's unique id and calls
 * createUUIDFile for that player; an IOException from it is not caught here and passes to Bukkit's
 * event dispatch.
 */
package com.fenrolix.myoptions.events;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.UUIDFile;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UUIDFileE implements Listener {

    private final MyOptions plugin;
    public UUIDFileE(MyOptions plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void createFile(PlayerJoinEvent event) throws IOException {
        final Player player = event.getPlayer();
        final UUIDFile UUIDManager = new UUIDFile(player.getUniqueId());
        UUIDManager.createUUIDFile(player);
    }
}
