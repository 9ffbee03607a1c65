/*
 * Runs the plugin end to end: run feeds console lines to a new Server and returns everything
 * printed to System.out, and each test looks for expected text in that output. Before each test
 * only the two YAML files are deleted, so the test's first run writes the defaults again, and edit
 * changes those files so a later run reads the new settings. Lines of the form "X sees [...]" come
 * from the console's who command.
 */
package me.MisaTec.Hide;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the plugin in the stand-in server and types console lines, on a fresh data folder each. */
class HideTest {
	static final File DIR = new File("plugins/Hide");
	static final String PREFIX = "§7[§6Hide§7]";

	@BeforeEach
	void freshDataFolder() {
		new File(DIR, "config.yml").delete();
		new File(DIR, "message.yml").delete();
	}

	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The output is swapped for the whole process because both the server and
		// Player.sendMessage print to System.out; the finally block restores the console even when
		// the server throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			new Server().run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	static void assertHas(String out, String... parts) {
		for (String part : parts)
			assertTrue(out.contains(part), () -> "no " + part + " in:\n" + out);
	}

	static void edit(String file, String from, String to) throws Exception {
		Path path = new File(DIR, file).toPath();
		String text = new String(Files.readAllBytes(path), UTF_8);
		// Fails when the default text is absent, so the file is never written back unchanged with
		// the next run silently testing the old setting.
		assertTrue(text.contains(from));
		Files.write(path, text.replace(from, to).getBytes(UTF_8));
	}

	@Test
	void enableWritesDefaultsAndKeepsEditedMessages() throws Exception {
		assertHas(run(), "Updater: project 74393");
		edit("message.yml", "prefix: '" + PREFIX + "'", "prefix: '<Mine>'");
		edit("config.yml", "Autoupdater: true", "Autoupdater: false");
		// This checks equality, not contains: with updates off the Updater line is gone, and the
		// one line left carries the edited prefix, which shows that message.yml was kept.
		assertEquals("<Mine>Autoupdates are disabled, this is not recommended\n", run());
	}

	@Test
	void hide() throws Exception {
		String al = "join Al hide.all hide.me hide.player";
		assertHas(run(al, "Al /hide"), "[Al] " + PREFIX + "§5/Hide me <player>");
		// /HIDE matches even though its case differs; Cy holds hide.never, so hide all leaves only
		// Cy in Al's list.
		assertHas(run(al, "join Bo", "join Cy hide.never", "Al /HIDE all", "who"),
				"[Al] " + PREFIX + " All players are hidden for Al \n", "Al sees [Cy]");
		assertHas(run(al, "join Bo", "join Cy", "Al /hide me", "who"), "Al is hidden for all players", "Bo sees [Cy]", "Cy sees [Bo]");
		assertHas(run(al, "join Bo", "join Cy", "Al /hide Bo", "Al /hide me Cy", "who"),
				"Bo is hidden for Al", "Al is hidden for Cy", "Al sees [Cy]", "Bo sees [Al, Cy]", "Cy sees [Bo]");
	}

	@Test
	void unHide() throws Exception {
		String al = "join Al hide.all hide.me unhide.everything unhide.all unhide.me unhide.player";
		assertHas(run(al, "join Bo", "Al /hide all", "Al /hide me", "Al /unHide", "join Cy", "who"),
				"Al sees everyone and is seen by everyone", "Al sees [Bo, Cy]", "Bo sees [Al, Cy]", "Cy sees [Al, Bo]");
		// Each hide is typed twice; Cy has unhide.never, so unhide all keeps Cy out of Al's list,
		// while Dy, joining last, is seen both ways.
		assertHas(run(al, "join Bo", "join Cy unhide.never", "Al /hide all", "Al /hide all", "Al /unhide all", "Al /hide me", "Al /hide me",
				"Al /unhide me", "join Dy", "who"),
				"All players are visible for Al", "Al is visible for all players", "Al sees [Bo, Dy]", "Bo sees [Al, Cy, Dy]", "Dy sees [Al, Bo, Cy]");
		assertHas(run(al, "join Bo", "join Cy", "Al /hide all", "Al /hide me", "Al /unhide Bo", "Al /unhide me Cy", "who"),
				"Bo is visible for Al", "Al is visible for Cy", "Al sees [Bo]", "Bo sees [Cy]", "Cy sees [Al, Bo]");
	}

	@Test
	void unknownNamesPermissionsAndConsoleChangeNothing() throws Exception {
		String out = run("join Al hide.player hide.me", "join Bo", "Al /hide Zed", "Al /hide me Zed", "Bo /hide all",
				"Bo /hide me", "Bo /hide Al", "Bo /unhide", "console /hide all", "Al /nope", "who");
		// The two ERROR replies for Zed run straight into Unknown command, so nothing was printed
		// for Bo's commands or the console's command in between.
		assertHas(out, "[Al] " + PREFIX + "§4§lERROR\n[Al] " + PREFIX + "§4§lERROR\nUnknown command\nAl sees [Bo]", "Bo sees [Al]");
		assertFalse(out.contains("\n[Bo]"));
	}

	@Test
	void joinGivesTheItemAndHidesFromListedPlayers() throws Exception {
		String[] lines = {"join Al hide.all", "join Cy hide.me", "Al /hide all", "Cy /hide me", "join Dy", "who", "Dy use"};
		// Al's hide all reaches Dy on join, and Cy's hide me keeps Cy out of Dy's list; with slot:
		// 1 the item is what who shows as held.
		assertHas(run(lines), "Al sees [], holds BLAZE_ROD §6Hider", "Cy sees [Al, Dy]", "Dy sees [Al], holds BLAZE_ROD §6Hider");
		// slot: 2 moves the item out of the held slot and new joiners are no longer hidden, so Dy
		// appears to Al; Dy's use with an empty hand must send Dy nothing.
		edit("config.yml", "slot: 1", "slot: 2");
		edit("config.yml", "hide-new-joined-players: true", "hide-new-joined-players: false");
		String out = run(lines);
		assertHas(out, "Al sees [Dy], holds nothing", "Dy sees [Al, Cy], holds nothing");
		assertFalse(out.contains("\n[Dy]"));
	}

	@Test
	void hiderItemTogglesBetweenBlazeRodAndStick() throws Exception {
		// The first use hides everyone but Cy, including Dy, who joins afterwards, and turns the
		// item into a stick; the second use shows everyone and turns it back.
		assertHas(run("join Al", "join Bo", "join Cy hide.never", "Al use", "join Dy", "who", "Al use", "who"),
				"[Al] " + PREFIX + " All players are hidden for Al ", "Al sees [Cy], holds STICK §6Hider",
				"[Al] " + PREFIX + " All players are visible for Al ", "Al sees [Bo, Cy, Dy], holds BLAZE_ROD §6Hider");
	}

	@Test
	void hiderItemOpensTheMenuWhileUseInventory() throws Exception {
		run();
		edit("config.yml", "use-inventory: false", "use-inventory: true");
		// In the menu slot 5 hides and slot 3 shows; slot 4 is empty, so clicking it prints
		// nothing between those two lines.
		assertHas(run("join Al", "join Bo", "join Cy hide.never", "Al use", "Al click 5", "who", "Al click 4", "Al click 3", "who"),
				"[Al] opens " + PREFIX + " 3=EMERALD 5=REDSTONE\n[Al] " + PREFIX + " All players are hidden for Al \nAl sees [Cy], holds BLAZE_ROD",
				"Cy sees [Al, Bo], holds BLAZE_ROD §6Hider\n[Al] " + PREFIX + " All players are visible for Al \nAl sees [Bo, Cy]");
	}
}
