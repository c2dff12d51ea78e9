/*
 * Toggles whether a player can see the other online players, and stores the choice as a Hide-Mode
 * flag under the player's name in the UUIDFile for their UUID. Turning it on hides every online
 * player from the caller, and turning it off shows them all again. Each change is followed by the
 * configured sound and message, and the file is saved at the end of each call.
 */
package com.fenrolix.myoptions.settings;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.fenrolix.myoptions.filemanager.UUIDFile;
import com.cryptomorin.xseries.XSound;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HideMode {

    public HideMode(MyOptions plugin) {
        this.plugin = plugin;
    }

    /*
     * Main.Class
     */
    private final MyOptions plugin;

    /*
     * Files
     */
    FileManager FManager = new FileManager();

    /*
     * Toggle Mode
     */
    public HideMode Toggle(Player player) throws UnsupportedEncodingException {
        UUIDFile UUIDManager = new UUIDFile(player.getUniqueId());
        // A count above one means someone besides the caller is online. When the caller is alone,
        // the toggle is refused with the Insufficient-Players message and the stored flag is left
        // unchanged.
        if (Bukkit.getOnlinePlayers().size() > 1) {
            // A flag that was never set reads as false, so a player's first call takes the hiding
            // branch.
            if (UUIDManager.getUUIDFile().getBoolean(player.getName() + ".Hide-Mode")) {
                UUIDManager.getUUIDFile().set(player.getName() + ".Hide-Mode", false);
                for (Player players : Bukkit.getOnlinePlayers()) {
                    player.showPlayer(plugin, players);
                }
                player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Hide-Mode")).parseSound(), 10, 0.5f);
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Hide-Mode.Message-Disable")).replace("%player%", player.getName())));
            } else {
                UUIDManager.getUUIDFile().set(player.getName() + ".Hide-Mode", true);
                if (Bukkit.getOnlinePlayers().size() > 1) {
                    for (Player players : Bukkit.getOnlinePlayers()) {
                        player.hidePlayer(plugin, players);
                    }
                    player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Hide-Mode")).parseSound(), 10, 0.5f);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Hide-Mode.Message-Enable")).replace("%player%", player.getName())));
                }
            }
        } else {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Insufficient-Players"))));
        }
        // This save runs on every path, including the refused one, so a set call in either branch
        // is written before the method returns.
        UUIDManager.saveUUIDFile();
        return this;
    }
}
