/*
 * Holds one player's YAML data file, players/<uuid>.yml under the plugin data folder, and the
 * config read from it. The constructor loads the file (an empty config when it does not exist
 * yet), createUUIDFile seeds a new file with default toggles, and saveUUIDFile writes changes
 * back.
 */
package com.fenrolix.myoptions.filemanager;

import com.fenrolix.myoptions.MyOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class UUIDFile {

    UUID uuid;
    File UUIDFile;
    FileConfiguration uuidfile;
    private MyOptions plugin = MyOptions.getPlugin(MyOptions.class);

    public UUIDFile(UUID uuid) {
        this.uuid = uuid;
        // The players directory must already exist, as FileManager.createFolder ensures, or
        // createNewFile below throws IOException.
        UUIDFile = new File(plugin.getDataFolder() + File.separator + "players" + File.separator + uuid + ".yml");
        uuidfile = YamlConfiguration.loadConfiguration(UUIDFile);
    }

    public void createUUIDFile(Player player) throws IOException {
        // An existing file is left as is, so running this again for a known player keeps the saved
        // toggles.
        if (!UUIDFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            UUIDFile.createNewFile();
            // Keys nest under the current name: for a player named Bob this writes Bob.UUID,
            // Bob.Lightning=false and Bob.Hide-Mode=false.
            uuidfile.set(player.getName() + ".UUID", player.getUniqueId().toString());
            uuidfile.set(player.getName() + ".Lightning", false);
            uuidfile.set(player.getName() + ".Hide-Mode", false);
            uuidfile.save(UUIDFile);
        }
    }

    public FileConfiguration getUUIDFile() {
        // UUIDFile is set in the constructor, so this returns the config loaded there unless the
        // field was cleared.
        if (UUIDFile == null) {
            reloadUUIDFile();
        }
        return uuidfile;
    }

    public void reloadUUIDFile() {
        uuidfile = YamlConfiguration.loadConfiguration(UUIDFile);

        // Defaults come from a jar resource named after the UUID, when the jar has one.
        InputStream defaults = plugin.getResource(uuid + ".yml");
        if (defaults != null) {
            Reader defConfigStream = new InputStreamReader(defaults, StandardCharsets.UTF_8);
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            uuidfile.setDefaults(defConfig);
        }
    }

    public void saveUUIDFile() {
        try {
            uuidfile.save(UUIDFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
