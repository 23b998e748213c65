/*
 * When a player whose name is in the plugin's isInGame collection respawns and spawn.yml holds a
 * spawn section, the stored world, coordinates, pitch and yaw replace the event's respawn point;
 * any other player keeps the point the event already carries.
 */
package listeners;

import de.lanvadex.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener {

	private Main plugin;

	public Respawn(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		// The file is read again on every respawn, so a spawn saved later takes effect at once.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/JumpSkills/spawn.yml"));
		if (plugin.isInGame.contains(e.getPlayer().getName()) && cfg.contains("spawn")) {
			Location loc = new Location(Bukkit.getWorld(cfg.getString("spawn.world")), cfg.getDouble("spawn.x"),
					cfg.getDouble("spawn.y"), cfg.getDouble("spawn.z"));
			loc.setPitch((float) cfg.getDouble("spawn.pitch"));
			loc.setYaw((float) cfg.getDouble("spawn.yaw"));
			e.setRespawnLocation(loc);
		}
	}
}
