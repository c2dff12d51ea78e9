// Stand-in for the Bukkit 1.16 API: JavaPlugin, loaded by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private FileConfiguration config;

    protected JavaPlugin() {
        // Registered before the subclass's fields are initialised, as getPlugin is answered then too.
        LOADED.put(getClass(), this);
    }

    /** Called by the stand-in server once the plug-in is created. */
    public final void init(File dataFolder, Iterable<String> commandNames) {
        this.dataFolder = dataFolder;
        for (String name : commandNames) {
            commands.put(name, new PluginCommand(name));
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // An unregistered class gives null in this stub, where Bukkit throws.
        return clazz.cast(LOADED.get(clazz));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            // An existing file is skipped silently, where Bukkit logs a warning.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // A failed copy throws here, where Bukkit only logs it.
            throw new IllegalStateException("Could not save " + out, e);
        }
    }

    public void reloadConfig() {
        // Unlike Bukkit, the embedded config.yml isn't set as defaults, so keys missing from the
        // file have no fallback.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }
}
