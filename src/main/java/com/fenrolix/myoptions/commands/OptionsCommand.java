/*
 * Opens the options GUI for a player who runs the options command. Checks run in a fixed order,
 * and each one that fails sends a configured message and returns false. The sender must be a
 * player, must hold the permission at Permissions.Open-GUI, and must stand in a world allowed by
 * Allow-Worlds. Only then is the command name checked; with no arguments, an OptionsInventory is
 * built and shown to the player, and the Sounds.Open-GUI sound is played.
 */
package com.fenrolix.myoptions.commands;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.fenrolix.myoptions.inventories.OptionsInventory;
import com.cryptomorin.xseries.XSound;

import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OptionsCommand implements CommandExecutor {

    private final MyOptions plugin;
    FileManager FManager = new FileManager();
    public OptionsCommand(MyOptions plugin) {
        this.plugin = plugin;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


        // Console senders are turned away before the Player cast below, which would throw for
        // them.
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("No-Console")).replace("%prefix%", FManager.PX)));
            return false;
        }

        Player player = (Player) sender;

        if (!player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Open-GUI")))){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Insufficient-Permission")).replace("%prefix%", FManager.PX)));
            return false;
        }

        // The player's world must match at least one of the allowed worlds (an empty list allows all)
        List<String> allowedWorlds = FManager.getSettings().getStringList("Allow-Worlds");
        boolean allowed = allowedWorlds.isEmpty();
        for (String W : allowedWorlds){
            // The world's name must equal the entry. One match is enough, and the loop does not
            // stop early.
            if (player.getWorld().getName().equals(W)){
                allowed = true;
            }
        }
        if (!allowed){
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Locked-World")).replace("%prefix%", FManager.PX)));
            return false;
        }

        // Any arguments produce the Many-Arguments message, yet the method still returns true, so
        // Bukkit shows no usage text.
        if (cmd.getName().equalsIgnoreCase("options")) {

            if (args.length > 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Many-Arguments")).replace("%prefix%", FManager.PX)));
            }

            else {
                    OptionsInventory GUI = new OptionsInventory(plugin);
                    GUI.Inventory(player);
                    // The setting must name an XSound constant exactly, because XSound.valueOf
                    // throws for an unknown or null name, and this happens after the inventory has
                    // already been opened.
                    player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Open-GUI")).parseSound(), 10, 2);
            }

        }
        return true;
    }



}
