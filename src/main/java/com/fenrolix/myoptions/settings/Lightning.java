/*
 * Manages a lightning preference kept as a Name.Lightning flag in each player's UUIDFile. Toggle
 * flips and saves the flag with sound and message feedback. Light reads the same flag and, when it
 * is on and the player holds the permission named in settings, shows a lightning strike at the
 * player's location. Each call builds a new UUIDFile for the player's UUID, so Light sees whatever
 * Toggle last saved.
 */
package com.fenrolix.myoptions.settings;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.fenrolix.myoptions.filemanager.UUIDFile;
import com.cryptomorin.xseries.XSound;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Lightning {

    /*
     * Main.Class
     */
    private final MyOptions plugin;

    public Lightning(MyOptions plugin) {
        this.plugin = plugin;
    }

    /*
     * Files
     */
    FileManager FManager = new FileManager();

    /*
     * Enable/Disable
     */
    public Lightning Toggle(Player player) throws UnsupportedEncodingException {
        UUIDFile UUIDManager = new UUIDFile(player.getUniqueId());
        // A flag that was never set reads as false, so a player's first Toggle turns lightning on.
        if (UUIDManager.getUUIDFile().getBoolean(player.getName() + ".Lightning")) {
            UUIDManager.getUUIDFile().set(player.getName() + ".Lightning", false);
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Lightning")).parseSound(), 10, 1f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Lightning.Message-Disable")).replace("%player%", player.getName())));
        } else {
            UUIDManager.getUUIDFile().set(player.getName() + ".Lightning", true);
            player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Lightning")).parseSound(), 10, 1f);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getMessages().getString("Lightning.Message-Enable")).replace("%player%", player.getName())));
        }
        // Saving after either branch is what lets later Light calls, which load the file again,
        // see the new value.
        UUIDManager.saveUUIDFile();
        return this;
    }

    /*
     * Strike a lightning effect at the player if enabled and permitted
     */
    public Lightning Light(Player player) {
        UUIDFile UUIDManager = new UUIDFile(player.getUniqueId());
        // Both the stored flag and the permission named by Permissions.Lightning are required. If
        // that settings key is missing, requireNonNull throws.
        if (UUIDManager.getUUIDFile().getBoolean(player.getName() + ".Lightning")) {
            if (player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Lightning")))) {
                // strikeLightningEffect only shows the strike and plays its sound; it deals no
                // damage and starts no fire.
                player.getWorld().strikeLightningEffect(player.getLocation());
            }
        }
        return this;
    }
}
