/*
 * Plugin entry point. On enable it loads the config into the static field shared by every command,
 * then loads homes.yml and warps.yml into the static fields of Homes_file and Warps_file. After
 * that it registers the three command handlers and two listeners, and finally initializes the
 * warps GUI. Files load before commands are registered because the handlers read those static
 * fields directly.
 */
package org.dalnetra.SupperTeleport;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.dalnetra.SupperTeleport.Commands.Home_command;
import org.dalnetra.SupperTeleport.Commands.Warp_command;
import org.dalnetra.SupperTeleport.Commands.Wild_command;
import org.dalnetra.SupperTeleport.Files.Homes_file;
import org.dalnetra.SupperTeleport.Files.Warps_file;
import org.dalnetra.SupperTeleport.GUI.Warps_gui;
import org.dalnetra.SupperTeleport.Listeners.CancelTeleport_listener;
import org.dalnetra.SupperTeleport.Listeners.WarpGUI_listener;

public class Main extends JavaPlugin{
	
	/**
	 * Stays null until onEnable runs, and is read by every command class for messages, delays,
	 * ranges and cooldowns.
	 */
	public static FileConfiguration config;
	public static String mc_ver;
	
	@Override
	public void onEnable() {
		config = getConfig();
		config.options().copyDefaults();
		saveDefaultConfig();
		// Keeps the first four characters of the Bukkit version string.
		mc_ver =  this.getServer().getBukkitVersion().substring(0, 4);
		FileLoader();
		RegisterCommand();
		RegisterEvent();
		GUILoader();
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public void FileLoader() {
		Homes_file.homeFile = new File(getDataFolder(), "homes.yml");
		if(!Homes_file.homeFile.exists()) {
			// The bundled homes.yml is copied out only when no file exists yet, so saved homes are
			// never overwritten at startup.
			saveResource("homes.yml", true);
		}
		Homes_file.homeConfig = YamlConfiguration.loadConfiguration(Homes_file.homeFile);
		
		Warps_file.warpFile = new File(getDataFolder(), "warps.yml");
		if(!Warps_file.warpFile.exists()) {
			saveResource("warps.yml", true);
		}
		Warps_file.warpConfig = YamlConfiguration.loadConfiguration(Warps_file.warpFile);
		// Fills warpList from the file so the contains checks in Warp_command see warps saved in
		// earlier sessions.
		Warps_file.LoadList();
		
	}
	
	public void GUILoader() {
		Warps_gui.intialize();
	}
	
	/**
	 * Each constructor registers itself with the server, so no references are kept here.
	 */
	public void RegisterCommand() {
		new Home_command(this);
		new Wild_command(this);
		new Warp_command(this);
		
	}
	
	public void RegisterEvent() {
		new WarpGUI_listener(this);
		new CancelTeleport_listener(this);
	}
}
