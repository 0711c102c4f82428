// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
// It also does the server's part that the console stand-in (standin.ConsoleServer) and the tests drive:
// loading a plug-in from its plugin.yml, players joining, commands, tab completion, moves and clicks.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final ConsoleCommandSender console = new ConsoleCommandSender();
	private final File folder;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	/** The server runs in folder, where plugins/ holds each plug-in's data folder. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public String getBukkitVersion() { return "1.12.2-R0.1-SNAPSHOT"; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public Player getPlayer(String name) { return players.get(name); }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	/** Reads plugin.yml from loader, creates its main class with plugins/NAME as data folder and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.init(this, new File(folder, "plugins/" + name));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String command : declared == null ? new ArrayList<String>() : declared.keySet())
			commands.put(command, new PluginCommand(command));
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	/** NAME joins at the world's spawn with these permissions ("*" for all). */
	public Player join(String name, String... permissions) {
		Player player = new Player(name, new Location(world, 0, 4, 0), Arrays.asList(permissions));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a typed line such as "/home set". */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Completes a typed line; a line ending in a space completes an empty last word. */
	public List<String> tab(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		return command == null ? new ArrayList<String>() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void move(Player player, Location to) {
		pluginManager.callEvent(new PlayerMoveEvent(player));
		player.teleport(to);
	}

	/** Clicks a slot of the player's open inventory (-999 is outside it); true when the click was cancelled. */
	public boolean click(Player player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot == -999 ? SlotType.OUTSIDE : SlotType.CONTAINER, slot);
		pluginManager.callEvent(event);
		return event.isCancelled();
	}
}
