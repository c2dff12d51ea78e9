// Stand-in for the Bukkit 1.16 API: Bukkit, answering from the stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static StandInServer server;

    private Bukkit() {
    }

    /**
     * Fixed text in this stub, unlike Bukkit, which reports the running server's version.
     */
    public static String getVersion() {
        return "git-StandIn (MC: 1.16.5)";
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.online.values();
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return server.player(id);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInServer.Menu(size, title);
    }

    public static PluginManager getPluginManager() {
        return server;
    }
}
