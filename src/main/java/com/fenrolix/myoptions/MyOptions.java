/*
 * Enables the plug-in: it sets up the data folder and the settings, messages and inventories
 * files, then binds the myoptions and options commands to their executors and registers four event
 * listeners, each handed this plug-in.
 */
package com.fenrolix.myoptions;

import com.fenrolix.myoptions.commands.MainCommand;
import com.fenrolix.myoptions.commands.OptionsCommand;
import com.fenrolix.myoptions.events.HideModeE;
import com.fenrolix.myoptions.events.InventoryE;
import com.fenrolix.myoptions.events.LightningE;
import com.fenrolix.myoptions.events.UUIDFileE;
import com.fenrolix.myoptions.filemanager.FileManager;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MyOptions extends JavaPlugin {

    @Override
    public void onEnable() {
        // The files go in place first: every FileManager below reads them when it is built.
        FileManager FManager = new FileManager();
        FManager.createFolder();
        FManager.createSettings();
        FManager.createMessages();
        FManager.createInventories();

        // getCommand gives null for a name that plugin.yml does not declare, so requireNonNull
        // stops the enable with a NullPointerException instead of failing later at setExecutor.
        Objects.requireNonNull(getCommand("myoptions")).setExecutor(new MainCommand(this));
        Objects.requireNonNull(getCommand("options")).setExecutor(new OptionsCommand(this));

        Bukkit.getPluginManager().registerEvents(new UUIDFileE(this), this);
        Bukkit.getPluginManager().registerEvents(new HideModeE(this), this);
        Bukkit.getPluginManager().registerEvents(new LightningE(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryE(this), this);
    }
}
