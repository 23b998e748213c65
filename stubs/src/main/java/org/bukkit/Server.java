// Stand-in for a Minecraft server and Bukkit's Server.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final PrintStream out;
	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Sign> signs = new ArrayList<>();
	private final PluginManager pm = new PluginManager();

	public Server(PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, props) -> {
			Command command = new Command();
			commands.put(name, command);
			props.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
		});
		new File("plugins/" + yml.get("name")).mkdirs();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				server.run(in.nextLine());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pm;
	}

	/**
	 * A world comes into being the first time its name is used, whereas Bukkit only gets new
	 * worlds through createWorld.
	 */
	private Location place(String world, String x, String y, String z) {
		return new Location(worlds.computeIfAbsent(world, World::new), Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z));
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			out.println("Unknown command: " + words[0]);
		} else {
			// The executor's boolean result is dropped, so a false return prints none of the
			// plugin.yml usage text that Bukkit sends.
			command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void run(String line) throws Exception {
		if (line.startsWith("/")) {
			dispatch(out::println, line.substring(1));
			return;
		}
		String[] w = line.split(" ", 3);
		Player p = players.computeIfAbsent(w[0], name -> new Player(this, name, place("world", "0", "64", "0")));
		String[] a = w[w.length - 1].split(" ");
		switch (w[1]) {
		case "perm" -> p.perms.add(w[2]);
		case "move" -> {
			Location loc = place(a[0], a[1], a[2], a[3]);
			loc.setPitch(Float.parseFloat(a[4]));
			loc.setYaw(Float.parseFloat(a[5]));
			p.teleport(loc);
		}
		case "give" -> {
			ItemStack[] items = p.getInventory().getContents();
			items[Arrays.asList(items).indexOf(null)] = new ItemStack(a[0], Integer.parseInt(a[1]));
			p.getInventory().setContents(items);
		}
		case "sign" -> {
			String[] lines = { w[2], "", "", "" };
			pm.callEvent(new SignChangeEvent(p, lines));
			signs.add(new Sign(lines));
			out.println("sign " + signs.size() + ": " + String.join(" | ", lines));
		}
		case "click" -> {
			PlayerInteractEvent e = new PlayerInteractEvent(p, signs.get(Integer.parseInt(w[2]) - 1));
			pm.callEvent(e);
			if (e.cancelled) {
				out.println("click cancelled");
			}
		}
		case "die" -> {
			// Every death starts from world 0 64 0 as the default respawn point, not the bed or
			// world spawn Bukkit would pick.
			PlayerRespawnEvent e = new PlayerRespawnEvent(p, place("world", "0", "64", "0"));
			pm.callEvent(e);
			p.teleport(e.location);
		}
		default -> dispatch(p, line.substring(w[0].length() + 2));
		}
		out.println(w[0] + " at " + p.getLocation() + " holding " + Arrays.stream(p.getInventory().getContents()).filter(item -> item != null).toList());
	}
}
