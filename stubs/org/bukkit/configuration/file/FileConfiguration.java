// Stand-in for the Bukkit 1.16 API: FileConfiguration, handing the work to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration implements Configuration {

    final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

    FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) {
        this.yaml = yaml;
    }

    public String getString(String path) {
        return yaml.getString(path);
    }

    public boolean getBoolean(String path) {
        return yaml.getBoolean(path);
    }

    public int getInt(String path) {
        return yaml.getInt(path);
    }

    public List<String> getStringList(String path) {
        return yaml.getStringList(path);
    }

    public void set(String path, Object value) {
        yaml.set(path, value);
    }

    public void save(File file) throws IOException {
        yaml.save(file);
    }

    public void setDefaults(Configuration defaults) {
        // Casts the defaults to FileConfiguration, so another Configuration type throws
        // ClassCastException here, unlike Bukkit, which takes any Configuration.
        yaml.setDefaults(((FileConfiguration) defaults).yaml);
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions(yaml);
    }
}
