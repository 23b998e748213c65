/*
 * Plugin entry point that binds the jumpskills command to CEjumpskills and registers three
 * listeners, passing this instance to the ones that read or change the shared state below.
 */
package de.lanvadex.main;

import commands.CEjumpskills;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.Respawn;
import listeners.SignClick;
import listeners.SignCreate;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Arena state keyed by player name: who has joined, plus the location and inventory to restore
	 * on leave.
	 */
	public List<String> isInGame = new ArrayList<String>();
	public HashMap<String, Location> oldLoc = new HashMap<String, Location>();
	public HashMap<String, ItemStack[]> inv = new HashMap<String, ItemStack[]>();
	
	public void onEnable() {
		getCommand("jumpskills").setExecutor(new CEjumpskills(this));
		
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new SignCreate(), this);
		pm.registerEvents(new SignClick(this), this);
		pm.registerEvents(new Respawn(this), this);
		
		
	}
	
	
	
}
