/*
 * Lets players use signs instead of commands: right-clicking a sign whose first line matches the
 * formatted text SignCreate writes joins, finishes or leaves the arena. Joining repeats the
 * command's join steps: it reads the spawn from plugins/JumpSkills/spawn.yml and fills the
 * plugin's isInGame, oldLoc and inv entries for the player's name. Finishing restores the saved
 * location and inventory and removes those entries. The leave sign runs js leave as the player.
 */
package listeners;

import de.lanvadex.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SignClick implements Listener {

	private Main plugin;

	public SignClick(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// All three sign kinds require the join permission, and the action is checked first, so
		// getClickedBlock is only called for block right-clicks.
		if (p.hasPermission("jumpskills.join")
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK
				&& e.getClickedBlock().getState() instanceof Sign) {
			Sign sign = (Sign) e.getClickedBlock().getState();
			// Compared against the header SignCreate writes, formatting codes included.
			if (sign.getLine(0).equalsIgnoreCase("§6§lJumpSkills")) {
				File file = new File("plugins/JumpSkills/spawn.yml");
				YamlConfiguration cfg = YamlConfiguration
						.loadConfiguration(file);
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

				if (plugin.isInGame.contains(p.getName())) {
					p.sendMessage("§cYou are already in the arena!");
				} else if (cfg.contains("spawn")) {
					Location loc = new Location(Bukkit.getWorld(cfg
							.getString("spawn.world")), cfg
							.getDouble("spawn.x"), cfg.getDouble("spawn.y"),
							cfg.getDouble("spawn.z"));
					plugin.oldLoc.put(p.getName(), p.getLocation());
					plugin.isInGame.add(p.getName());
					double pitch = cfg.getDouble("spawn.pitch");
					double yaw = cfg.getDouble("spawn.yaw");

					loc.setPitch((float) pitch);
					loc.setYaw((float) yaw);
					p.teleport(loc);
					ItemStack[] inventory = p.getInventory().getContents();
					plugin.inv.put(p.getName(), inventory);
					p.getInventory().clear();
					// Sends the cleared inventory to the client right away.
					p.updateInventory();

					p.sendMessage("§aSuccessfully joined!");
					p.sendMessage("§7Type §3/js leave §7to leave!");
					// Cancelling stops the click's normal block interaction once the player has
					// joined.
					e.setCancelled(true);

				} else {
					p.sendMessage("§cError. Please contact an admin!");
				}
			}

			if (sign.getLine(0).equalsIgnoreCase("§a[Finish]")) {

				// Finishing works only for names in isInGame, so oldLoc and inv hold the entries
				// stored at join.
				if (!plugin.isInGame.contains(p.getName())) {
					p.sendMessage("§cYou have to be in a arena to finish!");
				} else {
					Location loc = plugin.oldLoc.get(p.getName());
					p.teleport(loc);
					plugin.oldLoc.remove(p.getName());
					plugin.isInGame.remove(p.getName());

					Inventory pinv = p.getInventory();
					pinv.setContents(plugin.inv.get(p.getName()));
					p.updateInventory();
					plugin.inv.remove(p.getName());
					p.sendMessage("§aYou won! ;)");

				}

			}
			
			if (sign.getLine(0).equalsIgnoreCase("§4[Leave]")) {
				// Runs the command line js leave as the player instead of restoring state here.
				p.performCommand("js leave");
			}
		}
	}
}
