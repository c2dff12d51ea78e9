/*
 * On every player join, creates a fresh Lightning settings object with the plugin and lets its
 * Light method act on the joining player; this listener keeps no state of its own.
 */
package com.fenrolix.myoptions.events;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.settings.Lightning;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LightningE implements Listener {

    private final MyOptions plugin;
    public LightningE(MyOptions plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void Light(PlayerJoinEvent event){
        final Lightning L = new Lightning(this.plugin);
        L.Light(event.getPlayer());
        }
}
