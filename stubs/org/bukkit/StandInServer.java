// Stand-in for a Minecraft 1.16 server, not part of the Bukkit API: it loads the plug-in that plugin.yml
// on the class path names, plays the host's part for it and runs console lines (see README.md). It prints
// what players see and hear as "[<player>] ...", and console messages as they are.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class StandInServer implements PluginManager {

    final Map<String, Human> online = new LinkedHashMap<>();
    private final Map<UUID, Human> known = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;
    private final String pluginName;
    private final JavaPlugin plugin;
    final ConsoleCommandSender console;

    public StandInServer(File pluginsFolder, PrintStream out) throws ReflectiveOperationException, java.io.IOException {
        this.out = out;
        Bukkit.server = this;
        console = new ConsoleCommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println(message);
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }

            @Override
            public String getName() {
                return "CONSOLE";
            }
        };
        YamlConfiguration description;
        try (Reader reader = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        pluginName = description.getString("name");
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, pluginName), description.getConfigurationSection("commands").getKeys(false));
        out.println("[" + pluginName + "] Enabling " + pluginName + " v" + description.getString("version"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        StandInServer server = new StandInServer(new File("plugins"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
        server.stop();
    }

    /** Runs one console line other than stop. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join":
                    join(words[1], words.length > 2 ? words[2] : "world");
                    break;
                case "quit":
                    // Fires no PlayerQuitEvent, unlike a Bukkit server; the same Human returns on
                    // the next join with its op flag, permissions, effects and flight kept.
                    Human leaving = online.remove(words[1]);
                    leaving.hidden.clear();
                    leaving.view = null;
                    break;
                case "op":
                    player(words[1]).op = true;
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2]);
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]));
                    break;
                default:
                    if (words[0].startsWith("/")) {
                        command(console, words, 0);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        command(player(words[0]), words, 1);
                    } else {
                        out.println("Unknown console line: " + line);
                    }
            }
        } catch (RuntimeException e) {
            log("Could not run '" + line + "'", e);
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        listeners.add(listener);
    }

    OfflinePlayer player(UUID id) {
        return known.get(id);
    }

    private Human player(String name) {
        Human player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void join(String name, String worldName) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Human player = known.computeIfAbsent(id, key -> new Human(name, key));
        player.world = worlds.computeIfAbsent(worldName, Place::new);
        online.put(name, player);
        call(new PlayerJoinEvent(player));
        player.playedBefore = true;
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
        } catch (RuntimeException e) {
            log("Unhandled exception executing command '" + label + "' in plugin " + pluginName, e);
        }
    }

    private void click(Human player, int slot) {
        if (player.view == null) {
            throw new IllegalStateException(player.name + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(player.view, player, slot, player.view.getTopInventory().getItem(slot));
        call(event);
        player.tell("click on slot " + slot + (event.isCancelled() ? " cancelled" : " not cancelled"));
    }

    private void call(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        log("Could not pass event " + event.getClass().getSimpleName() + " to " + pluginName, e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private void log(String message, Throwable error) {
        out.println("[SEVERE] " + message);
        error.printStackTrace(out);
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            return item.getType().name();
        }
        String owner = meta instanceof SkullMeta && ((SkullMeta) meta).getOwningPlayer() != null
                ? " owner " + ((SkullMeta) meta).getOwningPlayer().getName() : "";
        return item.getType() + " \"" + meta.getDisplayName() + "\" lore " + meta.getLore() + owner;
    }

    static class Menu implements Inventory {

        private final ItemStack[] items;
        private final String title;

        Menu(int size, String title) {
            items = new ItemStack[size];
            this.title = title;
        }

        @Override
        public int getSize() {
            return items.length;
        }

        @Override
        public ItemStack getItem(int index) {
            return items[index];
        }

        @Override
        public void setItem(int index, ItemStack item) {
            items[index] = item == null ? null : item.clone();
        }
    }

    private class Place implements World {

        private final String name;

        Place(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public LightningStrike strikeLightningEffect(Location loc) {
            out.println("[" + name + "] lightning effect at " + loc);
            return new LightningStrike() {
            };
        }
    }

    private class Human implements Player {

        private final String name;
        private final UUID id;
        private final Set<String> permissions = new HashSet<>();
        private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
        private final Set<Player> hidden = new HashSet<>();
        private World world;
        private boolean op;
        private boolean playedBefore;
        private boolean allowFlight;
        private InventoryView view;

        Human(String name, UUID id) {
            this.name = name;
            this.id = id;
        }

        void tell(String line) {
            out.println("[" + name + "] " + line);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public boolean hasPlayedBefore() {
            return playedBefore;
        }

        @Override
        public void sendMessage(String message) {
            tell(message);
        }

        @Override
        public boolean hasPermission(String node) {
            return op || permissions.contains(node);
        }

        @Override
        public Location getLocation() {
            // Always the same spot in the player's world here, unlike Bukkit, which gives where
            // the player stands.
            return new Location(world, 0.5, 64, 0.5);
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            // Prints a line and ignores the location here; Bukkit plays the sound there to the
            // player.
            tell("sound " + sound + " volume " + volume + " pitch " + pitch);
        }

        @Override
        public boolean getAllowFlight() {
            return allowFlight;
        }

        @Override
        public void setAllowFlight(boolean flight) {
            allowFlight = flight;
            tell("allow-flight " + flight);
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            effects.put(effect.getType(), effect);
            tell("effect added " + effect.getType().getName() + " amplifier " + effect.getAmplifier());
            return true;
        }

        @Override
        public boolean hasPotionEffect(PotionEffectType type) {
            return effects.containsKey(type);
        }

        @Override
        public void removePotionEffect(PotionEffectType type) {
            if (effects.remove(type) != null) {
                tell("effect removed " + type.getName());
            }
        }

        @Override
        public void hidePlayer(Plugin plugin, Player player) {
            // The plugin argument is ignored here, unlike Bukkit, which keeps a player hidden
            // until every plug-in that hid it shows it again.
            if (player != this && hidden.add(player)) {
                tell("hides " + player.getName());
            }
        }

        @Override
        public void showPlayer(Plugin plugin, Player player) {
            if (hidden.remove(player)) {
                tell("shows " + player.getName());
            }
        }

        @Override
        public InventoryView openInventory(Inventory inventory) {
            // Only takes Menu inventories, fires no InventoryOpenEvent and does not close an open
            // view first, unlike Bukkit.
            Menu menu = (Menu) inventory;
            view = new InventoryView() {
                @Override
                public Inventory getTopInventory() {
                    return menu;
                }

                @Override
                public String getTitle() {
                    return menu.title;
                }
            };
            tell("opens inventory \"" + menu.title + "\"");
            for (int slot = 0; slot < menu.items.length; slot++) {
                if (menu.items[slot] != null) {
                    tell("  slot " + slot + ": " + describe(menu.items[slot]));
                }
            }
            return view;
        }

        @Override
        public void closeInventory() {
            // Fires no InventoryCloseEvent, unlike Bukkit.
            if (view != null) {
                view = null;
                tell("inventory closed");
            }
        }
    }
}
