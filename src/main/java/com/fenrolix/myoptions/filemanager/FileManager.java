/*
 * Loads, creates and saves the plugin's settings.yml, messages.yml and inventories.yml in the
 * plugin data folder, and creates a players subfolder. Each of the three files has a create method
 * that copies the jar's copy when the file is missing, a get method returning the loaded config, a
 * reload method that rereads disk and attaches the jar copy as defaults, a register method and a
 * save method. All three configs are read from disk when an instance is built.
 */
package com.fenrolix.myoptions.filemanager;

import com.fenrolix.myoptions.MyOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    /**
     * Looked up through the plugin class, so building a FileManager needs the plugin to be loaded
     * already; every path below is relative to its data folder.
     */
    private MyOptions plugin = MyOptions.getPlugin(MyOptions.class);
    /**
     * Initializers run in textual order, so this runs before MessagesFile and messages are set:
     * getMessages sees a null file, calls reloadMessages to load messages.yml with jar defaults
     * and reads Plugin-Prefix, then the initializers below replace both fields with a fresh load
     * that has no defaults attached. A prefix missing from both copies throws
     * NullPointerException.
     */
    public final String PX = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(getMessages().getString("Plugin-Prefix")));

    //settings.yml

    private File SettingsFile = new File(plugin.getDataFolder(), "settings.yml");
    private FileConfiguration settings = YamlConfiguration.loadConfiguration(SettingsFile);

    //messages.yml

    private File MessagesFile = new File(plugin.getDataFolder(), "messages.yml");
    private FileConfiguration messages = YamlConfiguration.loadConfiguration(MessagesFile);

    //inventories.yml

    private File InventoriesFile = new File(plugin.getDataFolder(), "inventories.yml");
    private FileConfiguration inventories = YamlConfiguration.loadConfiguration(InventoriesFile);

    public void createFolder() {
        // UUIDFile keeps one file per player in this directory, and its createUUIDFile needs the
        // directory to exist first.
        File PlayersFile = new File(plugin.getDataFolder() + File.separator + "players");
        if (!PlayersFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            PlayersFile.mkdirs();
        }
    }

    public void createSettings() {
        // saveResource with false copies the jar's settings.yml without replacing an existing
        // file; the check also keeps the console lines from printing on every start.
        if (!SettingsFile.exists()) {
            plugin.saveResource("settings.yml", false);
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7"));
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&esettings.yml &8| created successfully..."));
        }
    }

    public FileConfiguration getSettings() {
        // SettingsFile is set by its field initializer, so this normally returns the config read
        // at construction, which has no jar defaults; reloadSettings runs only if the field is
        // null.
        if (SettingsFile == null) {
            reloadSettings();
        }
        return settings;
    }

    public void reloadSettings() {
        if (SettingsFile == null) {
            SettingsFile = new File(plugin.getDataFolder(), "settings.yml");
        }
        settings = YamlConfiguration.loadConfiguration(SettingsFile);

        // requireNonNull throws a NullPointerException if the jar has no settings.yml. Defaults
        // answer reads of keys missing from the disk file but are not written out unless
        // copyDefaults is on.
        Reader defConfigStream = new InputStreamReader(Objects.requireNonNull(plugin.getResource("settings.yml")), StandardCharsets.UTF_8);
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        settings.setDefaults(defConfig);
    }

    public void registerSettingsFile() {
        SettingsFile = new File(plugin.getDataFolder(), "settings.yml");
        //noinspection ResultOfMethodCallIgnored
        SettingsFile.exists();
        // copyDefaults(true) makes saveSettings write any defaults attached by reloadSettings into
        // the file; saveDefaultConfig writes the jar's config.yml only when that file is missing.
        getSettings().options().copyDefaults(true);
        plugin.saveDefaultConfig();
        saveSettings();
    }

    public void saveSettings() {
        try {
            settings.save(SettingsFile);
            plugin.saveDefaultConfig();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void createInventories() {
        if (!InventoriesFile.exists()) {
            plugin.saveResource("inventories.yml", false);
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&einventories.yml &8| created successfully..."));
        }
    }

    public FileConfiguration getInventories() {
        // Unlike getSettings and getMessages, this tests the config field rather than the file
        // field, so after construction it returns the loaded config without reloading.
        if (inventories == null) {
            reloadInventories();
        }
        return inventories;
    }

    public void reloadInventories() {
        // InventoriesFile is rebuilt only when the config is null; otherwise the current file
        // field is reused.
        if (inventories == null) {
            InventoriesFile = new File(plugin.getDataFolder(), "inventories.yml");
        }
        inventories = YamlConfiguration.loadConfiguration(InventoriesFile);

        Reader defConfigStream = new InputStreamReader(Objects.requireNonNull(plugin.getResource("inventories.yml")), StandardCharsets.UTF_8);
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        inventories.setDefaults(defConfig);
    }

    public void registerInventories() {
        InventoriesFile = new File(plugin.getDataFolder(), "inventories.yml");
        // Only a missing file is written, so this method leaves an existing inventories.yml
        // untouched.
        if (!InventoriesFile.exists()) {
            getInventories().options().copyDefaults(true);
            plugin.saveDefaultConfig();
            saveInventories();
        }
    }

    public void saveInventories() {
        try {
            inventories.save(InventoriesFile);
            plugin.saveDefaultConfig();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void createMessages() {
        if (!MessagesFile.exists()) {
            plugin.saveResource("messages.yml", false);
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&emessages.yml &8| created successfully..."));
        }
    }

    public FileConfiguration getMessages() {
        // True during construction, which is what triggers the reload for the prefix; afterwards
        // MessagesFile is set and the stored config is returned.
        if (MessagesFile == null) {
            reloadMessages();
        }
        return messages;
    }

    public void reloadMessages() {
        if (MessagesFile == null) {
            MessagesFile = new File(plugin.getDataFolder(), "messages.yml");
        }
        messages = YamlConfiguration.loadConfiguration(MessagesFile);

        Reader defConfigStream = new InputStreamReader(Objects.requireNonNull(plugin.getResource("messages.yml")), StandardCharsets.UTF_8);
        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
        messages.setDefaults(defConfig);
    }

    public void registerMessageFile() {
        MessagesFile = new File(plugin.getDataFolder(), "messages.yml");
        //noinspection ResultOfMethodCallIgnored
        MessagesFile.exists();
        getMessages().options().copyDefaults(true);
        plugin.saveDefaultConfig();
        saveMessages();
    }

    public void saveMessages() {
        try {
            messages.save(MessagesFile);
            plugin.saveDefaultConfig();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
