/*
 * Runs the SupperTeleport plug-in end to end against the Server in the stubs tree. Each test
 * copies the real config.yml into a temporary data folder, edits it, then loads the plug-in's
 * compiled classes through a new class loader and joins bob. Commands go in as typed lines, and
 * moves and clicks go through the server. Time passes only through tick, so a delayed teleport
 * lands exactly when a test expects it. Calling start() again mid-test reloads the plug-in from
 * the files it wrote, which shows what survives a restart.
 */
package org.dalnetra.SupperTeleport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in as the stand-in server loads it from plugin.yml, played by bob, who has every permission.
 * Teleport_delay is 5 seconds here, so a wait of the default 3 shows.
 */
class SupperTeleportTest {
	/**
	 * JUnit gives each test a new folder and serves as the server folder, so
	 * plugins/SupperTeleport/ starts empty every time.
	 */
	@TempDir
	File dir;
	/**
	 * Both fields are replaced by each start().
	 */
	Server server;
	Player bob;

	@BeforeEach
	void setUp() throws Exception {
		// The config is copied in before start(), so the plug-in finds the 5-second value on
		// enable rather than writing its own file.
		Path config = data("config.yml").toPath();
		Files.createDirectories(config.getParent());
		Files.copy(Paths.get("src/main/resources/config.yml"), config);
		// The replace needs this exact text in the resource; if the text differs, nothing changes,
		// the delay stays 3 and every 100-tick check fails.
		edit("config.yml", "Teleport_delay: 3", "Teleport_delay: 5");
		start();
	}

	/** Each start loads the plug-in's classes anew, as a server's start does, so no static field is left over. */
	void start() throws Exception {
		server = new Server(dir);
		// The loader is child-first for the plug-in's package only. Plug-in classes are defined by
		// this loader from target/classes, so their statics start fresh. Every other class comes
		// from the parent, so the plug-in shares the test's Bukkit, Server and Player classes.
		// findLoadedClass stops a class from being defined twice by one loader, which would throw
		// a LinkageError.
		server.enable(new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : name.startsWith("org.dalnetra.SupperTeleport.") ? findClass(name) : super.loadClass(name, resolve);
			}
		});
		// bob joins after enable, so the plug-in's join handling sees him.
		bob = server.join("bob", "*");
	}

	void run(String line) {
		server.dispatch(bob, line);
	}

	void moveTo(double x, double z) {
		// Y is always 4, the first air block of the flat world.
		server.move(bob, new Location(bob.getWorld(), x, 4, z));
	}

	void tick(int ticks) {
		// Minecraft runs 20 ticks a second, so the 5-second delay is 100 ticks.
		server.getScheduler().tick(ticks);
	}

	static String where(Player player) {
		Location at = player.getLocation();
		// Doubles print as Java does, so 0 gives "0.0" and 8.5 gives "8.5".
		return at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ();
	}

	static void said(List<String> messages, String text) {
		// Only the latest message counts; an empty list throws instead of failing the assertion.
		assertEquals(text, ChatColor.stripColor(messages.get(messages.size() - 1)));
	}

	/** A file of the plug-in's data folder. */
	File data(String name) {
		return new File(dir, "plugins/SupperTeleport/" + name);
	}

	YamlConfiguration yml(String name) {
		return YamlConfiguration.loadConfiguration(data(name));
	}

	void edit(String name, String from, String to) throws IOException {
		Path file = data(name).toPath();
		Files.write(file, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** The command announces the 5-second delay and teleports bob at its 100th tick, not before. */
	void goesAfterDelay(String command, String to) {
		String from = where(bob);
		run(command);
		said(bob.messages, "Teleporting in 5 seconds, do not move.");
		// After 99 ticks bob has not moved, and the teleport happens on tick 100.
		tick(99);
		assertEquals(from, where(bob));
		tick(1);
		assertEquals(to, where(bob));
	}

	@Test
	void enableWritesFilesThenKeepsAndLoadsThem() throws Exception {
		// The readAllLines result is joined, so this matches a file whose whole content is one
		// empty flow map.
		assertEquals("Homes: {}", String.join("", Files.readAllLines(data("homes.yml").toPath())));
		assertEquals(5, yml("config.yml").getInt("Teleport_delay"));
		assertEquals(0, yml("warps.yml").getConfigurationSection("Warps").getKeys(false).size());
		// The edit is made while the plug-in runs, then start() reloads it: stored block 8 5 8
		// lands at its centre, 8.5 5.0 8.5.
		edit("homes.yml", "Homes: {}", "Homes: {bob: {World: world, X: 8, Y: 5, Z: 8}}");
		start();
		run("/home go");
		tick(100);
		assertEquals("world 8.5 5.0 8.5", where(bob));
	}

	@Test
	void homeSetStoresWorldAndBlock() {
		// 12.7 and -3.2 become block 12 and -4 because they are floored, not truncated.
		moveTo(12.7, -3.2);
		run("/home set");
		said(bob.messages, "Home set.");
		YamlConfiguration homes = yml("homes.yml");
		assertEquals("world 12 4 -4", homes.getString("Homes.bob.World") + " " + homes.getInt("Homes.bob.X") + " " + homes.getInt("Homes.bob.Y") + " " + homes.getInt("Homes.bob.Z"));
	}

	@Test
	void homeGoWaitsTeleportDelayAndLandsInTheStoredBlock() {
		run("/home go");
		said(bob.messages, "You have not set a home.");
		moveTo(12.7, -3.2);
		run("/home set");
		moveTo(30, 30);
		// Block -4 plus half a block gives -3.5, the block's centre.
		goesAfterDelay("/home go", "world 12.5 4.0 -3.5");
		said(bob.messages, "Welcome home.");
	}

	@Test
	void homeTabCompletion() {
		assertEquals(Arrays.asList("set", "go"), server.tab(bob, "/home "));
	}

	@Test
	void warpSetGivesDefaultsToNewWarpsAndOnlyMovesExistingOnes() throws Exception {
		run("/warp set spawn");
		said(bob.messages, "Warp spawn set.");
		YamlConfiguration warps = yml("warps.yml");
		assertEquals("ENDER_PEARL 0 &6SPAWN [&7Description] world 0", warps.getString("Warps.spawn.Icon") + " " + warps.getInt("Warps.spawn.Data") + " "
				+ warps.getString("Warps.spawn.Name") + " " + warps.getStringList("Warps.spawn.Description") + " " + warps.getString("Warps.spawn.World") + " " + warps.getInt("Warps.spawn.X"));
		// After the restart, the edited name is kept and only X follows bob to 30.
		edit("warps.yml", "&6SPAWN", "&bHub");
		start();
		moveTo(30, 0);
		run("/warp set spawn");
		warps = yml("warps.yml");
		assertEquals("&bHub [&7Description] 30", warps.getString("Warps.spawn.Name") + " " + warps.getStringList("Warps.spawn.Description") + " " + warps.getInt("Warps.spawn.X"));
	}

	@Test
	void warpRemoveAfterStartThenUnknown() throws Exception {
		run("/warp set spawn");
		// The restart shows that remove works on a warp loaded from warps.yml.
		start();
		run("/warp remove spawn");
		said(bob.messages, "Warp spawn removed.");
		assertTrue(yml("warps.yml").getConfigurationSection("Warps").getKeys(false).isEmpty());
		run("/warp remove spawn");
		said(bob.messages, "Warp spawn does not exist.");
	}

	@Test
	void warpGoOnlyToAWarpThatExists() {
		moveTo(20, 20);
		run("/warp set spawn");
		moveTo(0, 0);
		run("/warp go spown");
		said(bob.messages, "Warp spown does not exist.");
		goesAfterDelay("/warp go spawn", "world 20.5 4.0 20.5");
		said(bob.messages, "Warped to spawn.");
	}

	@Test
	void warpMenuHasPanesAndEightWarpsInRows() {
		// The warps are set in reverse order, yet the menu shows them as a to h.
		for (String name : "h g f e d c b a".split(" "))
			run("/warp set " + name);
		run("/warp");
		Inventory menu = bob.getOpenInventory().getTopInventory();
		assertEquals("Teleport", ChatColor.stripColor(menu.getTitle()));
		StringBuilder slots = new StringBuilder();
		for (int slot = 0; slot < menu.getSize(); slot++) {
			ItemStack item = menu.getItem(slot);
			slots.append(item.getType().name().charAt(0)).append(item.getDurability()).append(ChatColor.stripColor(item.getItemMeta().getDisplayName())).append(',');
		}
		// Each slot is encoded as the first letter of its material, then its durability, then its
		// stripped name. The 27 slots form three rows of 9. Columns 0 and 8 hold S5 "Warps" panes,
		// warps a to g fill slots 1 to 7, h takes slot 10 after the pane in slot 9, and S7 panes
		// named with a space fill the rest.
		assertEquals("S5Warps,E0A,E0B,E0C,E0D,E0E,E0F,E0G,S5Warps,S5Warps,E0H,S7 ,S7 ,S7 ,S7 ,S7 ,S7 ,S5Warps,S5Warps,S7 ,S7 ,S7 ,S7 ,S7 ,S7 ,S7 ,S5Warps,", slots.toString());
		assertEquals(Arrays.asList("Description"), Arrays.asList(ChatColor.stripColor(menu.getItem(1).getItemMeta().getLore().get(0))));
	}

	@Test
	void warpTabCompletion() {
		run("/warp set spawn");
		assertEquals(Arrays.asList("go", "set", "remove"), server.tab(bob, "/warp "));
		assertEquals(Arrays.asList("spawn"), server.tab(bob, "/warp go "));
		// "bob" is the only online player's name.
		assertEquals(Arrays.asList("bob"), server.tab(bob, "/warp set "));
	}

	@Test
	void menuClickOnIconTeleportsWithoutLaterCancel() {
		moveTo(20, 20);
		run("/warp set spawn");
		moveTo(0, 0);
		run("/warp");
		// true means the click on the icon was cancelled, even though it starts the teleport.
		assertTrue(server.click(bob, 1));
		said(bob.messages, "Teleporting in 5 seconds, do not move.");
		tick(100);
		assertEquals("world 20.5 4.0 20.5", where(bob));
		// Moving after arrival adds no cancel message.
		moveTo(25, 25);
		said(bob.messages, "Warped to spawn.");
	}

	@Test
	void menuClicksOffIconsAreCancelledAndOtherInventoriesLeftAlone() {
		// Before /warp, the open view is bob's own 36-slot inventory, and the plug-in leaves
		// clicks there alone.
		assertFalse(server.click(bob, 0));
		run("/warp set spawn");
		run("/warp");
		assertTrue(server.click(bob, 0));
		// With one warp, slot 2 is a filler pane. Neither click teleports, so bob stays at spawn
		// and no new message appears.
		assertTrue(server.click(bob, 2));
		tick(100);
		assertEquals("world 0.0 4.0 0.0", where(bob));
		said(bob.messages, "Warp spawn set.");
	}

	@Test
	void wildTeleportsWithinRangeThenCoolsDown() {
		run("/wild");
		tick(99);
		assertEquals("world 0.0 4.0 0.0", where(bob));
		tick(1);
		Location at = bob.getLocation();
		assertTrue(Math.abs(at.getX()) <= 1000 && Math.abs(at.getZ()) <= 1000 && at.getY() == 4, where(bob));
		// The coordinates line comes last, and the welcome line is the one before it.
		assertEquals("Welcome to the wild.", ChatColor.stripColor(bob.messages.get(bob.messages.size() - 2)));
		said(bob.messages, "X: " + (int) at.getX() + " - Y: 4 - Z: " + (int) at.getZ());
		// The cooldown still refuses 1199 ticks after arrival and allows /wild at 1200.
		tick(60 * 20 - 1);
		run("/wild");
		said(bob.messages, "You must wait before using /wild again.");
		tick(1);
		run("/wild");
		said(bob.messages, "Teleporting in 5 seconds, do not move.");
	}

	@Test
	void moveCancelsPendingTeleportAndJoinResetsIt() {
		run("/home set");
		moveTo(6, 6);
		run("/home go");
		// Moving after /home go cancels it, and 100 ticks later bob stays where he moved to.
		moveTo(7, 7);
		said(bob.messages, "Teleport cancelled: you moved.");
		tick(100);
		assertEquals("world 7.0 4.0 7.0", where(bob));
		run("/home go");
		// A new join of the same name must drop the pending /home go.
		server.join("bob", "*");
		tick(100);
		assertEquals("world 7.0 4.0 7.0", where(bob));
	}

	@Test
	void refusals() {
		for (String command : new String[] { "/home set", "/warp", "/wild" }) {
			server.dispatch(server.console, command);
			said(server.console.messages, "Only players can use this command.");
		}
		// One reply per command, and nothing else is sent to the console.
		assertEquals(3, server.console.messages.size());
		Player guest = server.join("guest");
		for (String command : new String[] { "/home set", "/home go", "/warp set a", "/warp remove a", "/warp go a", "/wild" }) {
			server.dispatch(guest, command);
			said(guest.messages, "You do not have permission to do that.");
		}
		assertEquals(6, guest.messages.size());
		run("/home");
		said(bob.messages, "/home [set/go]");
		run("/home set go");
		// The extra word still gives a single reply.
		assertEquals(2, bob.messages.size());
	}
}
