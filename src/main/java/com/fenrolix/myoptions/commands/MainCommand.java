/*
 * Handles the plugin's main command. A sender first needs the permission named at
 * Permissions.Main-Command in the settings file. A single "reload" argument reloads the plugin
 * config and then the settings, messages and inventories files through this class's own
 * FileManager. No argument, more than one argument, or "help" prints the configured Help lines
 * instead. Messages are translated from '&' colour codes, with %prefix% replaced by FManager.PX.
 */
package com.fenrolix.myoptions.commands;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.cryptomorin.xseries.XSound;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

    private final MyOptions plugin;
    FileManager FManager = new FileManager();
    public MainCommand(MyOptions plugin) {
        this.plugin = plugin;
    }
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The permission check runs before the command name is tested, so a sender without it gets
        // Insufficient-Permission and false for any command routed to this executor.
        if (!sender.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Main-Command")))){
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Insufficient-Permission")).replace("%prefix%", FManager.PX)));
            return false;
        }
        if (cmd.getName().equalsIgnoreCase("myoptions")){
            // Only exactly one argument that is not "help" enters this branch; any single word
            // other than "reload" sends nothing and the method ends with true.
            if (args.length == 1 && !args[0].equalsIgnoreCase("help")) {
                if (args[0].equalsIgnoreCase("reload")){
                    // Console and players reload the same four sources in the same order; a player
                    // also hears a lava pop afterwards.
                    if (!(sender instanceof Player)){
                        plugin.reloadConfig();
                        FManager.reloadSettings();
                        FManager.reloadMessages();
                        FManager.reloadInventories();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Reload-Message")).replace("%prefix%", FManager.PX)));
                        return true;
                    }

                    else {
                        Player p = (Player) sender;
                        plugin.reloadConfig();
                        FManager.reloadSettings();
                        FManager.reloadMessages();
                        FManager.reloadInventories();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Reload-Message")).replace("%prefix%", FManager.PX)));
                        p.playSound(p.getLocation(), XSound.BLOCK_LAVA_POP.parseSound(), 10, 0.5f);
                    }
                }


            }

            else {
                // Reached for zero arguments, two or more, or "help"; returning false after the
                // help lines lets Bukkit also show the command's usage text.
                for (String Help : FManager.getMessages().getStringList("Help")){
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Help));
                }
                return false;
            }
        }
        return true;
    }
}
