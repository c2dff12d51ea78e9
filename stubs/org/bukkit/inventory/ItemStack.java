// Stand-in for the Bukkit 1.16 API: ItemStack. As on a server, getItemMeta hands out a copy of the
// meta and setItemMeta keeps a copy; a PLAYER_HEAD's meta is a SkullMeta and AIR has none.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        meta = type == Material.AIR ? null : type == Material.PLAYER_HEAD ? new HeadMeta() : new Meta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws NullPointerException here, where Bukkit clears the meta, and a meta
        // unsuited to the material is still kept and answered with true.
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = getItemMeta();
        return copy;
    }

    private static class Meta implements ItemMeta {

        private String displayName = "";
        private List<String> lore = new ArrayList<>();

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public List<String> getLore() {
            return new ArrayList<>(lore);
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = new ArrayList<>(lore);
        }

        @Override
        public Meta clone() {
            try {
                return (Meta) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class HeadMeta extends Meta implements SkullMeta {

        private OfflinePlayer owner;

        @Override
        public OfflinePlayer getOwningPlayer() {
            return owner;
        }

        @Override
        public boolean setOwningPlayer(OfflinePlayer owner) {
            this.owner = owner;
            return true;
        }

        @Override
        public HeadMeta clone() {
            return (HeadMeta) super.clone();
        }
    }
}
