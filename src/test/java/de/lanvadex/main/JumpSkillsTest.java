/*
 * Drives the plugin end to end through Server.run, where a line starting with / is a console
 * command and any other line is a player name followed by an action. Each player line is followed
 * by a printed line with that player's place and held items. Before each test the spawn file is
 * removed and a new Server is built, so each assertion compares the exact output of the lines
 * given to run.
 */
package de.lanvadex.main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class JumpSkillsTest {
	/**
	 * This is the same relative path Respawn reads, and tests read it to check what /js setspawn
	 * saved.
	 */
	static final File SPAWN = new File("plugins/JumpSkills/spawn.yml");
	/**
	 * HOME is Bo's starting place, world 0 64 0, with nothing held; BACK is that place holding the
	 * stone from arena(); ARENA is the saved spawn with an emptied inventory.
	 */
	static final String HOME = "Bo at world 0.0 64.0 0.0 0.0 0.0 holding []\n";
	static final String BACK = "Bo at world 0.0 64.0 0.0 0.0 0.0 holding [5 STONE]\n";
	static final String ARENA = "Bo at arena 10.5 70.0 -3.0 45.0 90.0 holding []\n";
	static final String JOINED = "[Bo] §aSuccessfully joined!\n[Bo] §7Type §3/js leave §7to leave!\n";
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception {
		// Deleting the file first keeps a spawn saved by an earlier test out of this one.
		SPAWN.delete();
		server = new Server(new PrintStream(out, true));
	}

	String run(String... lines) throws Exception {
		// Clearing the buffer makes the result hold only the output of these lines.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString();
	}

	/** Alex sets the spawn and signs 1 to 3; Bo may join. */
	String arena() throws Exception {
		// Alex moves before /js setspawn, so the saved spawn is arena 10.5 70 -3 with pitch 45 and
		// yaw 90; the signs are numbered 1 to 3 in placement order, which click uses.
		return run("Alex perm jumpskills.setspawn", "Alex perm jumpskills.create", "Alex move arena 10.5 70 -3 45 90",
				"Alex /js setspawn", "Alex sign [jumpskills]", "Alex sign [FINISH]", "Alex sign [leave]",
				"Bo perm jumpskills.join", "Bo give STONE 5");
	}

	@Test
	public void loadsCommandAndAlias() throws Exception {
		// A bare / line goes to the console sender, which is not a Player, and the js alias must
		// resolve to the command.
		assertEquals("§cYou have to be a player to do that!\n", run("/js"));
	}

	@Test
	public void helpHasEightLines() throws Exception {
		// Nine lines: eight lines of help plus the position line printed after every player line.
		assertEquals(9, run("Bo /jumpskills").split("\n").length);
	}

	@Test
	public void setSpawnSavesPlace() throws Exception {
		assertTrue(arena().contains("[Alex] §aThe arena-spawn was set!\n"));
		assertEquals("spawn: {world: arena, x: 10.5, y: 70.0, z: -3.0, pitch: 45.0, yaw: 90.0}\n",
				Files.readString(SPAWN.toPath()));
	}

	@Test
	public void joinTeleportsAndClearsItems() throws Exception {
		arena();
		assertEquals(JOINED + ARENA, run("Bo /jumpskills join"));
	}

	@Test
	public void leaveGivesPlaceAndItemsBack() throws Exception {
		arena();
		assertTrue(run("Bo /jumpskills join", "Bo /js join", "Bo /js leave").endsWith("[Bo] §aYou left the arena!\n" + BACK));
	}

	@Test
	public void wrongUse() throws Exception {
		// An extra word after leave gives the syntax message, and an unknown subcommand prints
		// nothing but the position line.
		assertEquals("[Bo] §cWrong Syntax!\n" + HOME, run("Bo /js leave now"));
		assertEquals(HOME, run("Bo /js dance"));
	}

	@Test
	public void signsAreRewrittenForCreatorsOnly() throws Exception {
		String signs = arena();
		assertTrue(signs.contains("sign 1: §6§lJumpSkills | §7*click* |  | \n"));
		assertTrue(signs.contains("sign 2: §a[Finish] | *click* |  | \n"));
		assertTrue(signs.contains("sign 3: §4[Leave] | *click* |  | \n"));
		// Bo lacks jumpskills.create, so sign 4 keeps its raw text and clicking it only prints his
		// position.
		assertTrue(run("Bo sign [JumpSkills]").startsWith("sign 4: [JumpSkills] |  |  | \n"));
		assertEquals(BACK, run("Bo click 4"));
	}

	@Test
	public void joinSignJoinsAndCancelsClick() throws Exception {
		arena();
		assertEquals(JOINED + "click cancelled\n" + ARENA, run("Bo click 1"));
	}

	@Test
	public void finishSignWins() throws Exception {
		arena();
		assertTrue(run("Bo click 1", "Bo click 2").endsWith(ARENA + "[Bo] §aYou won! ;)\n" + BACK));
	}

	@Test
	public void leaveSignLeaves() throws Exception {
		arena();
		assertTrue(run("Bo click 1", "Bo click 1", "Bo click 3").endsWith(ARENA + "[Bo] §aYou left the arena!\n" + BACK));
	}

	@Test
	public void deathRespawnsAtSpawnOnlyInArena() throws Exception {
		arena();
		// A death puts Bo at world 0 64 0 unless Respawn redirects him; while in the game he lands
		// on ARENA, and after leaving the plain death place gives BACK.
		assertTrue(run("Bo /js join", "Bo move arena 50 10 50 0 0", "Bo die").endsWith(ARENA));
		assertTrue(run("Bo /js leave").endsWith(BACK));
		assertTrue(run("Bo move arena 50 10 50 0 0", "Bo die").endsWith(BACK));
	}

	@Test
	public void permissionsAreChecked() throws Exception {
		run("Alex perm jumpskills.create", "Alex sign [JumpSkills]");
		String denied = "[Bo] §cYou don't have permission to do that!\n" + HOME;
		assertEquals(denied, run("Bo /js setspawn"));
		assertFalse(SPAWN.exists());
		assertEquals(denied, run("Bo /js join"));
		run("Alex perm jumpskills.setspawn", "Alex /js setspawn");
		assertEquals(HOME, run("Bo click 1"));
	}

	@Test
	public void joinWithoutSpawnFails() throws Exception {
		run("Alex perm jumpskills.create", "Alex sign [JumpSkills]", "Bo perm jumpskills.join");
		String error = "[Bo] §cError. Please contact an admin!\n" + HOME;
		assertEquals(error, run("Bo /js join"));
		assertEquals(error, run("Bo click 1"));
	}

	@Test
	public void leavingOrFinishingOutsideArenaFails() throws Exception {
		arena();
		assertEquals("[Bo] §cYou are not in the jump-arena!\n" + BACK, run("Bo /js leave"));
		assertEquals("[Bo] §cYou have to be in a arena to finish!\n" + BACK, run("Bo click 2"));
	}
}
