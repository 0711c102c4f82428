// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** A command of plugin.yml. */
public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

	/** Asks the tab completer, else the executor when it is one; null gives the online players' names. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		TabCompleter asked = completer != null ? completer : executor instanceof TabCompleter ? (TabCompleter) executor : null;
		List<String> completions = asked == null ? null : asked.onTabComplete(sender, this, alias, args);
		if (completions == null) {
			completions = new ArrayList<>();
			String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
			for (Player player : Bukkit.getServer().getOnlinePlayers())
				if (player.getName().toLowerCase().startsWith(last))
					completions.add(player.getName());
		}
		return completions;
	}
}
