/*
 * Handles the jumpskills command for players: with no arguments it prints a help listing, and with
 * one argument it sets the arena spawn, joins the arena or leaves it. The spawn is stored in
 * plugins/JumpSkills/spawn.yml under the spawn key; setspawn writes it and join reads it. Joining
 * adds the player's name to the plugin's shared isInGame list and stores their current location
 * and inventory contents in oldLoc and inv under that name. Leaving reads those entries back and
 * removes all three, so for a given name join must come before leave.
 */
package commands;

import de.lanvadex.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CEjumpskills implements CommandExecutor{
	
	/**
	 * Shared plugin instance whose isInGame, oldLoc and inv collections hold per-player arena
	 * state; SignClick reads and changes the same collections.
	 */
	private Main plugin;

	public CEjumpskills(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Non-player senders are turned away because every subcommand needs the sender's location
		// or inventory.
		if(!(cs instanceof Player)) {
			cs.sendMessage("§cYou have to be a player to do that!");
			return true;
		}
		
		Player p = (Player) cs;
		
		if(args.length == 0) {
			p.sendMessage("§8<<-------[ §b§lJumpSkills §8]------->>");
			p.sendMessage("§7Developer: §6PluginAuthor");
			p.sendMessage("§7Version: §60.1");
			p.sendMessage("§8<<----------[ §b§lInfos §8]--------->>");
			p.sendMessage("§3/jumpskills setspawn  §7| Sets the Spawn of the arena.");
			p.sendMessage("§3/jumpskills leave     §7| Leave the arena.");
			p.sendMessage("§3/jumpskills join      §7| Join the arena.");
			p.sendMessage("§8<<----------------[]---------------->>");
			return true;
		}
		
		// Exactly one argument selects a subcommand, and two or more fall to the wrong-syntax
		// branch. An unknown single word sends nothing and still returns true.
		if(args.length == 1) {
			String noPerms = "§cYou don't have permission to do that!";
			if(args[0].equalsIgnoreCase("setspawn")) {
				if(p.hasPermission("jumpskills.setspawn")) {
					File file = new File("plugins/JumpSkills/spawn.yml");
					// When the file does not exist yet, loading gives an empty configuration, so
					// the set calls below start from nothing on first use; createNewFile only
					// makes sure save has a file to write.
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					if(!file.exists()) {
						try {
							file.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					
					Location loc = p.getLocation();
					
					//Spawn setzen
					cfg.set("spawn.world", loc.getWorld().getName());
					cfg.set("spawn.x", loc.getX());
					cfg.set("spawn.y", loc.getY());
					cfg.set("spawn.z", loc.getZ());
					// Pitch and yaw are saved as floats, and join reads them back with getDouble
					// and casts them to float again.
					cfg.set("spawn.pitch", loc.getPitch());
					cfg.set("spawn.yaw", loc.getYaw());
					
					try {
						cfg.save(file);
					} catch (IOException e) {
						e.printStackTrace();
					}
					p.sendMessage("§aThe arena-spawn was set!");
					
				} else {
					p.sendMessage(noPerms);
					return true;
				}
				
			}
			if(args[0].equalsIgnoreCase("join")) {
				if(p.hasPermission("jumpskills.join")) {
					File file = new File("plugins/JumpSkills/spawn.yml");
					YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
					if(!file.exists()) {
						try {
							file.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					
					// A name already in isInGame is refused, so a second join cannot overwrite the
					// saved location and inventory with arena values.
					if(plugin.isInGame.contains(p.getName())) {
						p.sendMessage("§cYou are already in the arena!");
					} else if(cfg.contains("spawn")) {
						Location loc = new Location(Bukkit.getWorld(cfg.getString("spawn.world")), cfg.getDouble("spawn.x"), cfg.getDouble("spawn.y"), 
								cfg.getDouble("spawn.z"));
						// The location has to be captured before the teleport below, because leave
						// sends the player back to it.
						plugin.oldLoc.put(p.getName(), p.getLocation());
						plugin.isInGame.add(p.getName());
						double pitch = cfg.getDouble("spawn.pitch");
						double yaw = cfg.getDouble("spawn.yaw");
						loc.setPitch((float) pitch);
						loc.setYaw((float) yaw);
						p.teleport(loc);
						p.sendMessage("§aSuccessfully joined!");
						p.sendMessage("§7Type §3/js leave §7to leave!");
						
						// The contents are saved under the name before clear, so leave can put
						// them back with setContents.
						ItemStack[] inventory = p.getInventory().getContents();
						plugin.inv.put(p.getName(), inventory);
						p.getInventory().clear();
						
					} else {
						p.sendMessage("§cError. Please contact an admin!");
					}
					
					
				} else {
					p.sendMessage(noPerms);
					return true;
				}
				
			}
			if(args[0].equalsIgnoreCase("leave")) {
				// Only names recorded by a join, from the command or a sign, get past this check,
				// so the lookups below find the entries that join stored.
				if(!plugin.isInGame.contains(p.getName())) {
					p.sendMessage("§cYou are not in the jump-arena!");
					return true;
				}
				
				Location loc = plugin.oldLoc.get(p.getName());
				p.teleport(loc);
				p.sendMessage("§aYou left the arena!");
				plugin.isInGame.remove(p.getName());
				
				Inventory pinv = p.getInventory();
				pinv.setContents(plugin.inv.get(p.getName()));
				p.updateInventory();
				// Removing both entries returns the player to the not-joined state, so a later
				// join stores fresh values.
				plugin.inv.remove(p.getName());
				plugin.oldLoc.remove(p.getName());
			}
			
		} else {
			p.sendMessage("§cWrong Syntax!");
			return true;
		}
		
		return true;
	}

}
