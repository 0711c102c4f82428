// Stand-in for the Bukkit server API (1.12 level): only what SupperTeleport calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	public Options options() {
		return new Options();
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	/** This stand-in has no default values, so none are copied. */
	public static class Options {
		public boolean copyDefaults() {
			return false;
		}
	}
}
