/*
 * Exercises the plug-in end to end: tests build a StandInServer over a JUnit temporary plugins
 * folder, feed it console lines such as join, op, perm, click and slash commands, and assert on
 * the printed text and on the YAML files in the MyOptions data folder. start and run each clear
 * the shared buffer first, so they return only what their own calls printed; run needs the server
 * that start stores, and a second start in one test reuses the same folder.
 */
package com.fenrolix.myoptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server on its own plugins folder and drives it through console lines. */
class MyOptionsTest {

    /**
     * JUnit injects a fresh directory for each test and removes it afterwards, so no test sees
     * another test's files.
     */
    @TempDir
    Path plugins;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    private String start() throws Exception {
        output.reset();
        // The constructor enables the plug-in at once, so the text read back holds the enable line
        // and any file-creation messages; the autoflushing UTF-8 stream matches the UTF-8 decoding
        // below.
        server = new StandInServer(plugins.toFile(), new PrintStream(output, true, "UTF-8"));
        return output.toString("UTF-8");
    }

    private String run(String... lines) throws IOException {
        output.reset();
        for (String line : lines) {
            // StandInServer.run catches runtime errors and prints them after a [SEVERE] line
            // instead of throwing, so a failing line shows up only in the returned text.
            server.run(line);
        }
        return output.toString("UTF-8");
    }

    private Path data(String name) {
        return plugins.resolve("MyOptions").resolve(name);
    }

    private void writeSettings(String from, String to) throws IOException {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("settings.yml")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // bundled settings.yml as one string.
            String settings = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Files.createDirectories(data(""));
            // replace changes nothing when from is absent, so a from that no longer matches the
            // default file would silently leave the defaults in force.
            Files.write(data("settings.yml"), settings.replace(from, to).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Path playerPath(String name) {
        // Same derivation as StandInServer.join, a name-based UUID of "OfflinePlayer:" plus the
        // name, so a name always maps to the same players/<uuid>.yml.
        return data("players/" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)) + ".yml");
    }

    private YamlConfiguration playerFile(String name) {
        return YamlConfiguration.loadConfiguration(playerPath(name).toFile());
    }

    @Test
    void startCreatesTheFilesAndKeepsAnEditedOne() throws Exception {
        String console = start();
        for (String file : new String[] {"settings.yml", "messages.yml", "inventories.yml"}) {
            assertTrue(Files.isRegularFile(data(file)), file);
            assertTrue(console.contains(file + " \u00A78| created successfully..."), console);
        }
        assertTrue(Files.isDirectory(data("players")));

        // Editing settings.yml and starting again checks that an existing file is kept: no startup
        // message may mention it and the edit must survive.
        writeSettings("Open-GUI: myoptions.gui", "Open-GUI: edited.gui");
        console = start();
        assertFalse(console.contains("settings.yml"), console);
        assertTrue(new String(Files.readAllBytes(data("settings.yml")), StandardCharsets.UTF_8).contains("edited.gui"));
    }

    @Test
    void mainCommandShowsHelpOnlyWithItsPermission() throws Exception {
        start();
        run("join Alice", "join Bob", "perm Alice myoptions.admin");
        String help = run("Alice /myoptions");
        assertTrue(help.contains("[Alice] \u00A7b/options \u00A77- open the options menu"), help);
        assertEquals(help, run("Alice /myoptions help"));
        assertTrue(run("Bob /myoptions").contains("[Bob] \u00A78[\u00A7bMyOptions\u00A78]\u00A7r \u00A7cYou do not have permission"));
        // An unknown argument prints nothing, not even the "/myoptions" usage that
        // PluginCommand.execute shows when an executor answers false, so the executor answers true
        // here.
        assertEquals("", run("Alice /myoptions unknown"));
    }

    @Test
    void reloadAnswersFromTheFileOnDisk() throws Exception {
        start();
        Path messages = data("messages.yml");
        // The file is edited after start, so the reply below can only show the new text if reload
        // reads messages.yml from disk again.
        String edited = new String(Files.readAllBytes(messages), StandardCharsets.UTF_8).replace("Files reloaded.", "Read again.");
        Files.write(messages, edited.getBytes(StandardCharsets.UTF_8));

        // A line beginning with / runs as the console, which has every permission and whose
        // messages print without a [name] prefix.
        assertTrue(run("/myoptions reload").contains("\u00A78[\u00A7bMyOptions\u00A78]\u00A7r \u00A7aRead again."));
        String player = run("join Alice", "op Alice", "Alice /myoptions reload");
        assertTrue(player.contains("[Alice] \u00A78[\u00A7bMyOptions\u00A78]\u00A7r \u00A7aRead again."), player);
        assertTrue(player.contains("[Alice] sound BLOCK_LAVA_POP volume 10.0 pitch 0.5"), player);
    }

    @Test
    void optionsOpensTheMenuWithEachOptionOrItsLockedItem() throws Exception {
        start();
        // Alice may open the menu and fly but holds no other option permission, so flight shows
        // its feather while slots 22 and 24 show the locked barrier naming the rank needed.
        String menu = run("join Alice", "perm Alice myoptions.gui", "perm Alice myoptions.flight", "Alice /options");
        assertTrue(menu.contains("[Alice] opens inventory \"\u00A78Options of Alice\""), menu);
        assertTrue(menu.contains("slot 4: PLAYER_HEAD \"\u00A7bAlice\" lore [\u00A77Name: \u00A7fAlice] owner Alice"), menu);
        assertTrue(menu.contains("slot 20: FEATHER \"\u00A7bFlight\""), menu);
        assertTrue(menu.contains("slot 22: BARRIER \"\u00A7cLocked\" lore [\u00A77Needs the rank \u00A7aMember]"), menu);
        assertTrue(menu.contains("slot 24: BARRIER \"\u00A7cLocked\" lore [\u00A77Needs the rank \u00A7eHero]"), menu);
        assertTrue(menu.contains("slot 53: BLACK_STAINED_GLASS_PANE"), menu);
        assertTrue(menu.contains("[Alice] sound BLOCK_CHEST_OPEN volume 10.0 pitch 2.0"), menu);
    }

    @Test
    void optionsIsRefusedToConsoleUnpermittedOtherWorldsAndArguments() throws Exception {
        writeSettings("Allow-Worlds: []", "Allow-Worlds: [world]");
        start();
        // Carol is op but stands in world_nether, so only the world check can refuse her; Alice is
        // op in world.
        run("join Alice", "join Bob", "join Carol world_nether", "op Alice", "op Carol");
        assertTrue(run("/options").contains("Only players can open the menu."));
        assertTrue(run("Bob /options").contains("[Bob] \u00A78[\u00A7bMyOptions\u00A78]\u00A7r \u00A7cYou do not have permission"));
        String nether = run("Carol /options");
        assertTrue(nether.contains("[Carol] \u00A78[\u00A7bMyOptions\u00A78]\u00A7r \u00A7cThe menu is locked in this world."), nether);
        assertFalse(nether.contains("opens inventory"), nether);
        String arguments = run("Alice /options now");
        assertTrue(arguments.contains("Too many arguments"), arguments);
        assertFalse(arguments.contains("opens inventory"), arguments);
        assertTrue(run("Alice /options").contains("[Alice] opens inventory"));
    }

    @Test
    void menuClicksToggleFlightEffectsAndLightning() throws Exception {
        start();
        run("join Alice", "op Alice");
        // The menu is reopened before every click because a click on an option closes it, as the
        // inventory closed line below shows.
        String[] clickEachOption = {"Alice /options", "click Alice 20", "Alice /options", "click Alice 24",
            "Alice /options", "click Alice 30", "Alice /options", "click Alice 32"};
        String on = run(clickEachOption);
        assertTrue(on.contains("[Alice] inventory closed\n[Alice] allow-flight true\n[Alice] sound ENTITY_BAT_TAKEOFF"), on);
        assertTrue(on.contains("[Alice] \u00A7aFlight enabled, Alice."), on);
        assertTrue(on.contains("[Alice] effect added JUMP amplifier 1"), on);
        assertTrue(on.contains("[Alice] effect added SPEED amplifier 1"), on);
        assertTrue(on.contains("[Alice] \u00A7aLightning on join enabled, Alice."), on);
        assertTrue(playerFile("Alice").getBoolean("Alice.Lightning"));

        String off = run(clickEachOption);
        assertTrue(off.contains("[Alice] allow-flight false"), off);
        assertTrue(off.contains("[Alice] effect removed JUMP"), off);
        assertTrue(off.contains("[Alice] effect removed SPEED"), off);
        assertTrue(off.contains("[Alice] \u00A7cLightning on join disabled, Alice."), off);
        assertFalse(playerFile("Alice").getBoolean("Alice.Lightning"));
    }

    @Test
    void hideNeedsAnotherPlayerAndTogglesTheSavedFlag() throws Exception {
        start();
        // With nobody else online the hide option refuses and leaves Alice.Hide-Mode false in her
        // file.
        String alone = run("join Alice", "op Alice", "Alice /options", "click Alice 22");
        assertTrue(alone.contains("[Alice] \u00A7cThere are no other players online to hide."), alone);
        assertFalse(playerFile("Alice").getBoolean("Alice.Hide-Mode"));

        String hidden = run("join Bob", "Alice /options", "click Alice 22");
        assertTrue(hidden.contains("[Alice] hides Bob"), hidden);
        assertTrue(hidden.contains("[Alice] \u00A7aPlayers hidden, Alice."), hidden);
        assertTrue(playerFile("Alice").getBoolean("Alice.Hide-Mode"));

        String shown = run("Alice /options", "click Alice 22");
        assertTrue(shown.contains("[Alice] shows Bob"), shown);
        assertFalse(playerFile("Alice").getBoolean("Alice.Hide-Mode"));
    }

    @Test
    void everyClickInTheMenuIsCancelledAndOnlyThere() throws Exception {
        start();
        run("join Bob", "perm Bob myoptions.gui", "Bob /options");
        String locked = run("click Bob 20");
        assertTrue(locked.contains("[Bob] sound BLOCK_ANVIL_LAND volume 10.0 pitch 2.0\n[Bob] click on slot 20 cancelled"), locked);
        // assertEquals on the whole text proves that a click on slot 0 does nothing but cancel.
        assertEquals("[Bob] click on slot 0 cancelled\n", run("click Bob 0"));

        // Bob is the only player online; opening a plain 9-slot chest on him directly replaces the
        // menu, and a click there stays uncancelled, so only the options menu is guarded.
        Bukkit.getOnlinePlayers().iterator().next().openInventory(Bukkit.createInventory(null, 9, "Chest"));
        assertTrue(run("click Bob 0").contains("[Bob] click on slot 0 not cancelled"));
    }

    @Test
    void joinsWriteThePlayerFileOnceAndReplayLightningAndHideMode() throws Exception {
        start();
        run("join Bob");
        YamlConfiguration file = playerFile("Bob");
        // Path.endsWith compares whole name elements, so the file name must be exactly the stored
        // UUID plus .yml.
        assertTrue(playerPath("Bob").endsWith(file.getString("Bob.UUID") + ".yml"));
        assertFalse(file.getBoolean("Bob.Lightning"));
        assertFalse(file.getBoolean("Bob.Hide-Mode"));

        file.set("Bob.Lightning", true);
        file.save(playerPath("Bob").toFile());
        // Without myoptions.lightning the saved flag gives no strike on join, and the flag itself
        // stays true.
        assertFalse(run("quit Bob", "join Bob").contains("lightning effect"));
        assertTrue(playerFile("Bob").getBoolean("Bob.Lightning"));
        assertTrue(run("perm Bob myoptions.lightning", "quit Bob", "join Bob").contains("[world] lightning effect at"));

        run("join Alice", "op Alice", "Alice /options", "click Alice 22");
        assertTrue(run("quit Alice", "join Alice").contains("[Alice] hides Bob"));
        // Carol's join prints no hiding at all, so Alice, still in hide mode, does not hide her at
        // that point.
        assertFalse(run("join Carol").contains("hides"));
    }
}
