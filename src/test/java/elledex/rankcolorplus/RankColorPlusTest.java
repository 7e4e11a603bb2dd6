/*
 * Runs the compiled plugin end to end in a temporary server folder: each test boots a server,
 * loads the plugin from target/classes and feeds it console-style lines as a player or as the
 * console. Results are checked through what a sender received, the messages caught on the
 * RankColorPlus logger, and the YAML files in the plugin's data folder, which some tests edit and
 * then reload. The last test also needs a MySQL database answering on port 3306 at the address
 * given in config.yml.
 */
package elledex.rankcolorplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RankColorPlusTest {

    /**
     * JUnit creates a fresh empty folder for each test, so every test starts with no plugin files.
     */
    @TempDir
    File root;
    private Server server;
    private final List<String> log = new ArrayList<>();
    /**
     * java.util.logging keeps one logger per name for the whole JVM, so each start() re-points the
     * filter at this test's list.
     */
    private final Logger logger = Logger.getLogger("RankColorPlus");

    private void start() throws Exception {
        // list.add returns true, so every message is recorded and still logged.
        logger.setFilter(record -> log.add(record.getMessage()));
        // A second start() in the same test, as in the MySQL test, boots a new server over the
        // same folder and files.
        server = new Server(root);
        // The plugin is loaded from the build output, so plugin.yml, config.yml and the classes
        // must already be compiled there.
        server.load(new File("target/classes"));
    }

    private File file(String name) {
        // load names the data folder plugins/<name from plugin.yml> under the root.
        return new File(root, "plugins/RankColorPlus/" + name);
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), "UTF-8");
    }

    private void edit(String name, String from, String to) throws Exception {
        // Every occurrence is replaced; if the text is absent the file is rewritten unchanged and
        // the test carries on, failing only at a later assertion.
        Files.write(file(name).toPath(), read(name).replace(from, to).getBytes("UTF-8"));
    }

    /** Runs console lines and returns what the sender of the last one received from it. */
    private String run(String... lines) throws Exception {
        String last = lines[lines.length - 1];
        // The last line picks the sender: its first word names a player, who is created on first
        // use, unless the line starts with console.
        CommandSender sender = last.startsWith("console ") ? server.console : server.player(last.split(" ")[0]);
        for (String line : lines) {
            // Only this sender's inbox is cleared before each line, so the result holds nothing
            // printed for earlier lines, only what the last line produced.
            sender.received.clear();
            server.line(line);
        }
        return String.join("\n", sender.received);
    }

    private void reload() throws Exception {
        run("console /rcp-reload");
        // Runs the scheduled reload straight away instead of ticking sixty times.
        server.getScheduler().runAll();
    }

    @Test
    void startCopiesTheFilesAndLogs() throws Exception {
        start();
        assertTrue(file("config.yml").exists() && file("lang.yml").exists() && file("data.yml").exists());
        assertTrue(log.contains("RankColorPlus 1.0 by Jordan Vale enabled"));
    }

    @Test
    void rankColorOpensTheMenu() throws Exception {
        start();
        String out = run("alice perm rankcolorplus.use", "alice /rankcolor");
        // The menu has 27 slots, and each slot is printed on its own line as slot, material,
        // quoted name and lore, with null meaning no lore.
        assertTrue(out.startsWith("[alice] open \"Rank colour\" 27\n  0 BLUE_WOOL \"§1Blue\" [§7Click to pick]\n"));
        assertTrue(out.contains("\n  21 GRAY_STAINED_GLASS_PANE \" \" null\n  22 BARRIER \"§cClose\" null\n"));
        // After the slot lines come the open sound and then the prompt, in that order.
        assertTrue(out.endsWith(" null\n[alice] sound BLOCK_NOTE_BLOCK_PLING 1.0 8.0\n[alice] §aPick your rank colour."));
    }

    @Test
    void rankColorWithoutPermissionFromTheConsoleOrWithAnUnknownSound() throws Exception {
        start();
        // Without rankcolorplus.use the player gets a refusal and a villager sound, but no menu.
        assertEquals("[alice] §cYou do not have permission.\n[alice] sound ENTITY_VILLAGER_NO 1.0 8.0", run("alice /rankcolor"));
        assertEquals("[console] Only players.", run("console /rankcolor"));
        // An unknown sound name in lang.yml must not stop the menu: after the reload the prompt
        // follows the slots with no sound line, and the bad name is logged.
        edit("lang.yml", "BLOCK_NOTE_BLOCK_PLING", "NO_SUCH_SOUND");
        reload();
        assertTrue(run("alice perm rankcolorplus.use", "alice /rankcolor").endsWith(" null\n[alice] §aPick your rank colour."));
        assertTrue(log.contains("Error with sound NO_SUCH_SOUND"));
    }

    @Test
    void pickingAColourStoresItAndClosesTheMenu() throws Exception {
        start();
        run("alice perm rankcolorplus.use", "alice perm rankcolorplus.color.red", "alice /rankcolor");
        // With the red permission, a click on slot 3 confirms the colour, closes the menu, and the
        // click is still cancelled.
        assertEquals("[alice] §aYour rank colour is now §4Red§a.\n[alice] close\n[alice] click 3 cancelled", run("alice click 3"));
        // The pick is saved as the colour name under alice's UUID.
        assertTrue(read("data.yml").contains(server.player("alice").getUniqueId() + ":\n    color: RED"));
    }

    @Test
    void clicksWithoutPermissionOnTheBarrierShiftedOrOutside() throws Exception {
        start();
        run("alice perm rankcolorplus.use", "alice /rankcolor");
        // Without rankcolorplus.color.red the refusal names the colour; every click in this test
        // ends cancelled.
        assertEquals("[alice] §cYou do not have permission for §4Red§c.\n[alice] click 3 cancelled", run("alice click 3"));
        // A shift-click is cancelled and otherwise ignored, even with the permission.
        assertEquals("[alice] click 3 cancelled", run("alice perm rankcolorplus.color.red", "alice click 3 shift"));
        // Slot 40 lies past the 27-slot menu, so there is no item and the only output is the
        // cancel.
        assertEquals("[alice] click 40 cancelled", run("alice click 40"));
        // Slot 22 holds the barrier, which closes the menu.
        assertEquals("[alice] close\n[alice] click 22 cancelled", run("alice click 22"));
    }

    @Test
    void reloadAfterSixtyTicksFollowsTheEditedFiles() throws Exception {
        start();
        // The edit only takes effect while config.yml contains the exact text "slot: 3,".
        edit("config.yml", "slot: 3,", "slot: 20,");
        assertEquals("[alice] §4Insufficient permissions", run("alice /rcp-reload"));
        run("console /rcp-reload");
        // Ticks 1 to 59 send nothing to the console; the confirmation only arrives on the 60th
        // tick below.
        for (int tick = 1; tick < 60; tick++) {
            server.getScheduler().tick();
        }
        assertTrue(server.console.received.isEmpty());
        server.getScheduler().tick();
        assertEquals("[console] §aConfiguration reloaded", String.join("\n", server.console.received));
        // After the reload, both the menu and the click use slot 20.
        assertTrue(run("alice perm rankcolorplus.use", "alice perm rankcolorplus.color.red", "alice /rankcolor").contains("\n  20 RED_WOOL"));
        assertTrue(run("alice click 20").startsWith("[alice] §aYour rank colour is now §4Red"));
    }

    @Test
    void placeholderGivesPrefixThenDefaultStoredHexOrNoColour() throws Exception {
        start();
        // Server.line splits into at most three parts, so the prefix keeps its trailing space,
        // which shows before §7 in the output.
        run("alice prefix &l#12ABef ");
        // With no stored colour the output is the translated prefix (#12ABef becomes
        // §x§1§2§a§b§e§f), then §7 and +, while the unknown %rankcolorplus_x% comes back
        // unchanged.
        assertEquals("[alice] papi §l§x§1§2§a§b§e§f §7+ %rankcolorplus_x%", run("alice papi %rankcolorplus_format% %rankcolorplus_x%"));
        run("alice perm rankcolorplus.use", "alice perm rankcolorplus.color.pink", "alice /rankcolor", "alice click 14");
        assertEquals("[alice] papi §l§x§1§2§a§b§e§f §d+", run("alice papi %rankcolorplus_format%"));
        // A stored value of HEX#FF8800 renders as §x§f§f§8§8§0§0.
        edit("data.yml", "color: PINK", "color: HEX#FF8800");
        reload();
        assertEquals("[alice] papi §l§x§1§2§a§b§e§f §x§f§f§8§8§0§0+", run("alice papi %rankcolorplus_format%"));
        // The lower-case name pink gives no colour code at all before +.
        edit("data.yml", "color: HEX#FF8800", "color: pink");
        reload();
        assertEquals("[alice] papi §l§x§1§2§a§b§e§f +", run("alice papi %rankcolorplus_format%"));
    }

    @Test
    void mySqlStorageCreatesUpdatesAndReadsTheRowOrFallsBackToTheDataFile() throws Exception {
        // Files only copies a file from the jar when it is missing, so the edits made here survive
        // start().
        file("").mkdirs();
        Files.copy(new File("target/classes/config.yml").toPath(), file("config.yml").toPath());
        edit("config.yml", "enabled: false", "enabled: true");
        // Port 1 makes the database connection fail; the pick must still work and the placeholder
        // must still show §4.
        edit("config.yml", "port: 3306", "port: 1");
        start();
        assertEquals("[alice] papi §4+", run("alice perm rankcolorplus.use", "alice perm rankcolorplus.color.red", "alice /rankcolor", "alice click 3", "alice papi %rankcolorplus_format%"));
        edit("config.yml", "port: 1", "port: 3306");
        // With port 3306 this half needs a reachable MySQL database that accepts the credentials
        // in config.yml.
        start();
        // A new name gives a new UUID, so no row left from an earlier run exists and the first
        // lookup shows the default §7.
        String name = "p" + System.nanoTime();
        assertEquals("[" + name + "] papi §7+", run(name + " papi %rankcolorplus_format%"));
        run(name + " perm rankcolorplus.use", name + " perm rankcolorplus.color.red", name + " /rankcolor", name + " click 3");
        // Red is picked first, then pink; the placeholder is expected to end on pink's §d.
        run(name + " perm rankcolorplus.color.pink", name + " /rankcolor", name + " click 14");
        assertEquals("[" + name + "] papi §d+", run(name + " papi %rankcolorplus_format%"));
    }
}
