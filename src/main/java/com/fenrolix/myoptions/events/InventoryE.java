/*
 * Turns clicks in the options GUI into setting changes. A click counts only when the view's title
 * equals the configured Title-GUI text after colour translation, with %player% set to the
 * clicker's name. Every such click is cancelled. For a real item, each option (flight, hide, jump,
 * speed, lightning) is matched by its configured material, slot and display name; on a match the
 * inventory closes and a new settings object acts on the player. An item of the locked material
 * only plays a sound.
 */
package com.fenrolix.myoptions.events;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.fenrolix.myoptions.settings.FlightMode;
import com.fenrolix.myoptions.settings.HideMode;
import com.fenrolix.myoptions.settings.JumpMode;
import com.fenrolix.myoptions.settings.Lightning;
import com.fenrolix.myoptions.settings.SpeedMode;
import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XSound;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryE implements Listener {

    private final MyOptions plugin;
    public InventoryE(MyOptions plugin) {
        this.plugin = plugin;
    }

    /**
     * Each listener instance holds its own FileManager, and every click reads the inventories and
     * settings files through it again.
     */
    FileManager FManager = new FileManager();

    @EventHandler
    public void GUI(InventoryClickEvent event) throws UnsupportedEncodingException {
        Player player = (Player) event.getWhoClicked();
        // The expected title is rebuilt from the current config on every click, so the view is
        // recognised only if its title equals this text exactly.
        if (event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Title-GUI")).replace("%player%", player.getName())))) {
            // Clicks on an empty spot (null item) are cancelled here, and clicks on air are
            // cancelled in the final else, so nothing in the view can be moved whatever is
            // clicked.
            if (event.getCurrentItem() == null) {
                event.setCancelled(true);
            }
            else if (event.getCurrentItem() != null && event.getCurrentItem().getType() != XMaterial.AIR.parseMaterial()) {
                event.setCancelled(true);

                if (event.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Title-GUI")).replace("%player%", player.getName())))){
                    // All three checks must pass. The material key must name an XMaterial
                    // constant, since valueOf throws otherwise. The slot must equal Flight-Slot.
                    // The display name must equal the translated Flight text, and requireNonNull
                    // throws if the item has no meta.
                    if (event.getCurrentItem().getType() == XMaterial.valueOf(FManager.getInventories().getString("Flight-Material")).parseMaterial()){
                        if (event.getSlot() == FManager.getInventories().getInt("Flight-Slot")){
                            if (Objects.requireNonNull(event.getCurrentItem().getItemMeta()).getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Flight")).replace("%player%",player.getName())))) {
                                // The inventory is closed before the setting acts, and every
                                // option below keeps the same close-then-act order.
                                player.closeInventory();
                                final FlightMode Flight = new FlightMode(this.plugin);
                                Flight.Flight(player);
                            }
                        }

                    }

                    // The option blocks are separate ifs, not else-ifs, so each click is tested
                    // against every option; an item triggers two only if its material, slot and
                    // name match both entries.
                    if (event.getCurrentItem().getType() == XMaterial.valueOf(FManager.getInventories().getString("Hide-Material")).parseMaterial()){
                        if (event.getSlot() == FManager.getInventories().getInt("Hide-Slot")){
                            if (Objects.requireNonNull(event.getCurrentItem().getItemMeta()).getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Hide")).replace("%player%",player.getName())))) {
                                player.closeInventory();
                                final HideMode Hide = new HideMode(this.plugin);
                                Hide.Toggle(player);
                            }
                        }

                    }

                    if (event.getCurrentItem().getType() == XMaterial.valueOf(FManager.getInventories().getString("Jump-Material")).parseMaterial()){
                        if (event.getSlot() == FManager.getInventories().getInt("Jump-Slot")){
                            if (Objects.requireNonNull(event.getCurrentItem().getItemMeta()).getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Jump")).replace("%player%",player.getName())))) {
                                player.closeInventory();
                                final JumpMode Jump = new JumpMode(this.plugin);
                                Jump.Jump(player);
                            }
                        }

                    }

                    if (event.getCurrentItem().getType() == XMaterial.valueOf(FManager.getInventories().getString("Speed-Material")).parseMaterial()){
                        if (event.getSlot() == FManager.getInventories().getInt("Speed-Slot")){
                            if (Objects.requireNonNull(event.getCurrentItem().getItemMeta()).getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Speed")).replace("%player%",player.getName())))) {
                                player.closeInventory();
                                final SpeedMode Speed = new SpeedMode(this.plugin);
                                Speed.Speed(player);
                            }
                        }

                    }

                    if (event.getCurrentItem().getType() == XMaterial.valueOf(FManager.getInventories().getString("Lightning-Material")).parseMaterial()){
                        if (event.getSlot() == FManager.getInventories().getInt("Lightning-Slot")){
                            if (Objects.requireNonNull(event.getCurrentItem().getItemMeta()).getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Lightning")).replace("%player%",player.getName())))) {
                                player.closeInventory();
                                final Lightning L = new Lightning(this.plugin);
                                L.Toggle(player);
                            }
                        }

                    }

                    // Unlike the options, the locked material is matched on type alone, with no
                    // slot or name check, and it plays Sounds.Locked-Mode without closing the
                    // inventory.
                    if (event.getCurrentItem().getType() == XMaterial.valueOf(FManager.getInventories().getString("Locked-Material")).parseMaterial()){
                        player.playSound(player.getLocation(), XSound.valueOf(FManager.getSettings().getString("Sounds.Locked-Mode")).parseSound(), 10, 2);
                    }
                }
            }
            else {
                event.setCancelled(true);
            }
        }
    }
}
