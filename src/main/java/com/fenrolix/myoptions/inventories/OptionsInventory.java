/*
 * Builds and opens a six-row options menu for one player from inventories.yml and settings.yml. It
 * optionally fills every slot with a filler item, places the player's head with lore passed
 * through PlaceholderAPI, then for each of five options (flight, hide, jump, speed, lightning)
 * checks the permission named in settings and places either the option's own item or a shared
 * locked item whose lore names the required rank. Later items overwrite earlier ones on the same
 * slot, and the finished inventory is opened for the player.
 */
package com.fenrolix.myoptions.inventories;

import com.fenrolix.myoptions.MyOptions;
import com.fenrolix.myoptions.filemanager.FileManager;
import com.cryptomorin.xseries.SkullUtils;
import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class OptionsInventory {

    private final MyOptions plugin;

    public OptionsInventory(MyOptions plugin) {
        this.plugin = plugin;
    }

    /**
     * Built when this object is, before the constructor body runs, so the YAML files are read once
     * per OptionsInventory; edits on disk show up only after a reload on this FileManager.
     */
    FileManager FManager = new FileManager();

    /**
     * Every lookup below goes through FManager; a missing string key throws NullPointerException
     * via requireNonNull, and an unknown material name makes XMaterial.valueOf throw
     * IllegalArgumentException, so the menu does not open.
     */
    public void Inventory(Player player) {
        // 54 slots give slots 0 to 53; %player% in the title becomes the player's name.
        Inventory GUI = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Title-GUI")).replace("%player%", player.getName())));
        ItemStack Glass = XMaterial.valueOf(FManager.getSettings().getString("Material")).parseItem();
        ItemMeta MetaGlass = Glass.getItemMeta();
        assert MetaGlass != null;
        MetaGlass.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getSettings().getString("Material-Name"))));
        Glass.setItemMeta(MetaGlass);
        // Filling all slots first means any slot not claimed below keeps the filler; when the
        // setting is false or missing those slots stay empty.
        if (FManager.getSettings().getBoolean("Empty-Slots-Material")) {
            for (int F = 0; F < GUI.getSize(); F++) {
                GUI.setItem(F, Glass);
            }
        }

        // These colored rank names only fill %rank% in the locked lore and in the unlocked
        // lightning lore.
        String FlightRank = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getSettings().getString("Ranks.Flight-Mode")));
        String HideRank = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getSettings().getString("Ranks.Hide-Mode")));
        String JumpRank = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getSettings().getString("Ranks.Jump-Mode")));
        String SpeedRank = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getSettings().getString("Ranks.Speed-Mode")));
        String LightningRank = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getSettings().getString("Ranks.Lightning")));

        //Locked Material
        ItemStack Locked = XMaterial.valueOf(FManager.getInventories().getString("Locked-Material")).parseItem();
        // One Locked item and meta serve all five locked branches: the name set here stays, and
        // each branch replaces the lore with its own rank before calling setItemMeta and placing
        // the item.
        ItemMeta LockedMeta = Locked.getItemMeta();
        assert LockedMeta != null;
        LockedMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Locked")).replace("%player%", player.getName())));

        //Player Head
        ItemStack Head = XMaterial.PLAYER_HEAD.parseItem();
        // The cast holds because the item was made from PLAYER_HEAD; applySkin then makes the
        // skull show this player's skin by UUID.
        SkullMeta HeadMeta = (SkullMeta) Head.getItemMeta();
        assert HeadMeta != null;
        SkullUtils.applySkin(HeadMeta, player.getUniqueId());
        HeadMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Head")).replace("%player%",player.getName())));
        List<String> HeadLore = new ArrayList<>();
        // Each pass colors one line and then runs the whole list through PlaceholderAPI again, so
        // with three lines the first is processed three times; an empty Head-Lore skips the loop
        // and leaves an empty lore.
        for (String LoreHead : FManager.getInventories().getStringList("Head-Lore")) {
            HeadLore.add(ChatColor.translateAlternateColorCodes('&', LoreHead));
            HeadLore = PlaceholderAPI.setPlaceholders(player, HeadLore);
        }
        HeadMeta.setLore(HeadLore);
        Head.setItemMeta(HeadMeta);
        // getInt returns 0 for a missing key, so an absent Head-Slot puts the head in the top-left
        // slot; each slot value must lie in 0 to 53.
        GUI.setItem(FManager.getInventories().getInt("Head-Slot"), Head);

        // The permission node itself is read from settings, so changing it there changes who sees
        // this option unlocked.
        if (player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Flight-Mode")))) {
            ItemStack Flight = XMaterial.valueOf(FManager.getInventories().getString("Flight-Material")).parseItem();
            ItemMeta FlightMeta = Flight.getItemMeta();
            assert FlightMeta != null;
            FlightMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Flight")).replace("%player%",player.getName())));
            List<String> FlightLore = new ArrayList<>();
            // Unlocked lore only gets color codes; %rank% is not replaced here, unlike in the
            // lightning lore.
            for (String LoreFlight : FManager.getInventories().getStringList("Flight-Lore")) {
                FlightLore.add(ChatColor.translateAlternateColorCodes('&', LoreFlight));
            }
            FlightMeta.setLore(FlightLore);
            Flight.setItemMeta(FlightMeta);
            GUI.setItem(FManager.getInventories().getInt("Flight-Slot"), Flight);
        } else {
            List<String> LockedLore = new ArrayList<>();
                // Locked lore comes from one shared Locked-Lore list, with %rank% swapped for the
                // rank of this option.
                for (String LoreLocked : FManager.getInventories().getStringList("Locked-Lore")) {
                    LockedLore.add(ChatColor.translateAlternateColorCodes('&', LoreLocked).replace("%rank%",FlightRank));
                }
                LockedMeta.setLore(LockedLore);
            Locked.setItemMeta(LockedMeta);
            // Both branches use Flight-Slot, so exactly one of the two items lands there.
            GUI.setItem(FManager.getInventories().getInt("Flight-Slot"), Locked);
        }
        if (player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Hide-Mode")))) {
            ItemStack Hide = XMaterial.valueOf(FManager.getInventories().getString("Hide-Material")).parseItem();
            ItemMeta HideMeta = Hide.getItemMeta();
            assert HideMeta != null;
            HideMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Hide")).replace("%player%",player.getName())));
            List<String> HideLore = new ArrayList<>();
            for (String LoreHide : FManager.getInventories().getStringList("Hide-Lore")) {
                HideLore.add(ChatColor.translateAlternateColorCodes('&', LoreHide));
            }
            HideMeta.setLore(HideLore);
            Hide.setItemMeta(HideMeta);
            GUI.setItem(FManager.getInventories().getInt("Hide-Slot"), Hide);
        } else {
            List<String> LockedLore = new ArrayList<>();
                for (String LoreLocked : FManager.getInventories().getStringList("Locked-Lore")) {
                    LockedLore.add(ChatColor.translateAlternateColorCodes('&', LoreLocked).replace("%rank%", HideRank));
                }
                // Replaces whatever lore an earlier locked branch left on the shared meta, so this
                // slot names the hide rank.
                LockedMeta.setLore(LockedLore);
            Locked.setItemMeta(LockedMeta);
            GUI.setItem(FManager.getInventories().getInt("Hide-Slot"), Locked);
        }
        if (player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Jump-Mode")))) {
            ItemStack Jump = XMaterial.valueOf(FManager.getInventories().getString("Jump-Material")).parseItem();
            ItemMeta JumpMeta = Jump.getItemMeta();
            assert JumpMeta != null;
            JumpMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Jump")).replace("%player%",player.getName())));
            List<String> JumpLore = new ArrayList<>();
            for (String LoreJump : FManager.getInventories().getStringList("Jump-Lore")) {
                JumpLore.add(ChatColor.translateAlternateColorCodes('&', LoreJump));
            }
            JumpMeta.setLore(JumpLore);
            Jump.setItemMeta(JumpMeta);
            GUI.setItem(FManager.getInventories().getInt("Jump-Slot"), Jump);
        } else {
            List<String> LockedLore = new ArrayList<>();
                for (String LoreLocked : FManager.getInventories().getStringList("Locked-Lore")) {
                    LockedLore.add(ChatColor.translateAlternateColorCodes('&', LoreLocked).replace("%rank%", JumpRank));
                }

                LockedMeta.setLore(LockedLore);
            Locked.setItemMeta(LockedMeta);
            GUI.setItem(FManager.getInventories().getInt("Jump-Slot"), Locked);
        }
        if (player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Speed-Mode")))) {
            ItemStack Speed = XMaterial.valueOf(FManager.getInventories().getString("Speed-Material")).parseItem();
            ItemMeta SpeedMeta = Speed.getItemMeta();
            assert SpeedMeta != null;
            SpeedMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Speed")).replace("%player%",player.getName())));
            List<String> SpeedLore = new ArrayList<>();
            for (String LoreSpeed : FManager.getInventories().getStringList("Speed-Lore"))
            {
                SpeedLore.add(ChatColor.translateAlternateColorCodes('&', LoreSpeed));
            }
            SpeedMeta.setLore(SpeedLore);
            Speed.setItemMeta(SpeedMeta);
            GUI.setItem(FManager.getInventories().getInt("Speed-Slot"), Speed);
        } else {
            List<String> LockedLore = new ArrayList<>();
                for (String LoreLocked : FManager.getInventories().getStringList("Locked-Lore")) {
                    LockedLore.add(ChatColor.translateAlternateColorCodes('&', LoreLocked).replace("%rank%", SpeedRank));
                }

                LockedMeta.setLore(LockedLore);
            Locked.setItemMeta(LockedMeta);
            GUI.setItem(FManager.getInventories().getInt("Speed-Slot"), Locked);
        }
        if (player.hasPermission(Objects.requireNonNull(FManager.getSettings().getString("Permissions.Lightning")))) {
            ItemStack Lightning = XMaterial.valueOf(FManager.getInventories().getString("Lightning-Material")).parseItem();
            ItemMeta LightningMeta = Lightning.getItemMeta();
            assert LightningMeta != null;
            LightningMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(FManager.getInventories().getString("Lightning")).replace("%player%",player.getName())));
            List<String> LightningLore = new ArrayList<>();
            for (String LoreLightning : FManager.getInventories().getStringList("Lightning-Lore")) {
                // Lightning is the only unlocked option whose lore substitutes %rank%.
                LightningLore.add(ChatColor.translateAlternateColorCodes('&', LoreLightning).replace("%rank%", LightningRank));
            }
            LightningMeta.setLore(LightningLore);
            Lightning.setItemMeta(LightningMeta);
            GUI.setItem(FManager.getInventories().getInt("Lightning-Slot"), Lightning);


        } else {
            List<String> LockedLore = new ArrayList<>();
                for (String LoreLocked : FManager.getInventories().getStringList("Locked-Lore")) {
                    // Same shared item as the other locked branches; here the lore names the
                    // lightning rank.
                    LockedLore.add(ChatColor.translateAlternateColorCodes('&', LoreLocked).replace("%rank%", LightningRank));
                }

                LockedMeta.setLore(LockedLore);
            Locked.setItemMeta(LockedMeta);
            GUI.setItem(FManager.getInventories().getInt("Lightning-Slot"), Locked);
        }
        // Opens only after all slots are set; the order head, flight, hide, jump, speed, lightning
        // decides which item wins when two keys share a slot.
        player.openInventory(GUI);
    }
}
