// Stand-in server: not a Minecraft server. It loads the jars in ./plugins onto the stand-in Bukkit API
// and reads lines from standard input that join players, run commands, move, click and let ticks pass.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Each line from standard input is echoed and then handled by run, which picks one action from the
 * first word; the plug-ins are enabled before the first line is read and disabled once input ends.
 */
public class ConsoleServer {
	/**
	 * Printed for any line that matches no action, and after the text of any RuntimeException a
	 * line raises.
	 */
	static final String HELP = "lines: join NAME [PERMISSION...] | NAME /COMMAND ARGS... | console /COMMAND ARGS... | tab NAME /COMMAND ARGS..."
			+ " | move NAME X Y Z | tick N | where NAME | inv NAME | click NAME SLOT";

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, ConsoleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			// A RuntimeException, such as a NumberFormatException from "tick x", is printed with
			// the help and reading goes on.
			try {
				run(server, line);
			} catch (RuntimeException e) {
				System.out.println(e + "\n" + HELP);
			}
		}
		server.disable();
	}

	/** "console" or the name of a player who joined; null for anyone else. */
	static CommandSender sender(Server server, String name) {
		return name.equals("console") ? server.console : server.getPlayer(name);
	}

	static void run(Server server, String line) {
		// Runs of spaces count as one, so "  tick   5 " gives ["tick", "5"]; an empty line gives
		// [""] and ends at the help.
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
		// Unlike player, this also resolves "console", so only the tab and command branches accept
		// the console.
		CommandSender sender = words.length > 1 ? sender(server, words[1]) : null;
		if (words[0].equals("join") && words.length > 1) {
			server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].equals("tab") && words.length > 2 && sender != null) {
			// The command is cut at the first '/', keeping its own spacing; a line without one
			// makes substring(-1) throw, which main reports.
			System.out.println(server.tab(sender, line.substring(line.indexOf('/'))));
		} else if (words[0].equals("move") && words.length == 5 && player != null) {
			// The player stays in the world they are in; only the coordinates change.
			server.move(player, new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if (words[0].equals("tick") && words.length == 2) {
			server.getScheduler().tick(Integer.parseInt(words[1]));
		} else if (words[0].equals("where") && player != null) {
			Location at = player.getLocation();
			System.out.println(player.getName() + " is in " + at.getWorld().getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ());
		} else if (words[0].equals("inv") && player != null) {
			Inventory inventory = player.getOpenInventory().getTopInventory();
			System.out.println(ChatColor.stripColor(inventory.getTitle()));
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					ItemMeta meta = item.getItemMeta();
					// A lore that was never set prints as "null".
					System.out.println("  " + slot + ": " + item.getType() + ":" + item.getDurability() + " " + ChatColor.stripColor(meta.getDisplayName() + " " + meta.getLore()));
				}
			}
		} else if (words[0].equals("click") && words.length == 3 && player != null) {
			// The boolean from click says whether the click event ended cancelled.
			System.out.println(server.click(player, Integer.parseInt(words[2])) ? "click cancelled" : "click not cancelled");
		} else if (words.length > 1 && words[1].startsWith("/") && sender(server, words[0]) != null) {
			server.dispatch(sender(server, words[0]), line.substring(line.indexOf('/')));
		} else {
			System.out.println(HELP);
		}
	}
}
