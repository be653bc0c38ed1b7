/*
 * Runs the plug-in end to end: each test writes config.yml into a fresh temporary folder, sends
 * System.out into a buffer and starts a ConsoleServer that loads the plug-in from target/classes.
 * Console lines then act as players joining, quitting or typing commands, and type returns exactly
 * what was printed in reply. start, type and the assertions all share the redirected stream, so
 * restore must put the real one back after every test.
 */
package fr.Rallenia.SJM;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.ConsoleServer;

/** Loads the plug-in into the stand-in server as a server does, and acts only as players and admins would. */
class SJMTest {
	/**
	 * These follow ChatColor's toString, a section sign then a code: JOIN is GOLD [, GREEN +, GOLD
	 * ] as in SJM's join prefix, and GRAY or RED is the tint that regular or staff lines add after
	 * it.
	 */
	static final String JOIN = "\u00a76[\u00a7a+\u00a76] ", QUIT = "\u00a76[\u00a74-\u00a76] ", GRAY = "\u00a77", RED = "\u00a7c";
	/** Distinct Default texts, so a line shows it came from config.yml. */
	static final String CONFIG = "Config:\n  Server: {Name: Rallenia}\n  Default:\n"
			+ "    Random1: {Messages: {Join: j1, Quit: q1}}\n"
			+ "    Random2: {Messages: {Join: j2, Quit: q2}}\n"
			+ "    Random3: {Messages: {Join: j3, Quit: q3}}\n";

	@TempDir
	Path dir;
	final PrintStream console = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer server;

	/**
	 * The file must exist before the server is built, because the constructor enables the plug-in,
	 * which merges and saves the config at once; output is redirected first so the Loaded line is
	 * caught too.
	 */
	void start(String config) throws Exception {
		Path file = config();
		Files.createDirectories(file.getParent());
		Files.write(file, config.getBytes(StandardCharsets.UTF_8));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new ConsoleServer(dir.toFile(), "target/classes");
	}

	Path config() {
		return dir.resolve("plugins/ServerJoinMessage/config.yml");
	}

	/** What the server prints for these console lines. */
	List<String> type(String... lines) throws Exception {
		// Clears earlier output so the result holds only this batch.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		String printed = out.toString("UTF-8");
		// Splitting an empty string gives one empty element, so no output becomes an empty list
		// instead.
		return printed.isEmpty() ? Arrays.asList() : Arrays.asList(printed.split("\n"));
	}

	@AfterEach
	void restore() {
		System.setOut(console);
	}

	@Test
	void startSeedsConfigKeepingEditsAndStopUnloads() throws Exception {
		start(CONFIG);
		assertTrue(out.toString("UTF-8").contains("[ServerJoinMessage] Loaded"));
		Map<String, Object> root = new Yaml().load(new String(Files.readAllBytes(config()), StandardCharsets.UTF_8));
		// One server name, plus Default and Staff with three variants each and four keys per
		// variant: 1 + 2 × 3 × 4 = 25.
		assertEquals(25, count(root));
		Map<?, ?> yml = (Map<?, ?>) root.get("Config");
		assertEquals("{Name=Rallenia}", yml.get("Server").toString());
		// Random2 keeps its edited j2 and q2 and gains the Prefix keys after them, while the
		// untouched Staff.Random3 lists Prefix first, in the order the defaults were added.
		assertEquals("{Messages={Join=j2, Quit=q2}, Prefix={Join=" + JOIN + GRAY + ", Quit=" + QUIT + GRAY + "}}",
				((Map<?, ?>) yml.get("Default")).get("Random2").toString());
		assertEquals("{Prefix={Join=" + JOIN + RED + ", Quit=" + QUIT + RED + "}, Messages={Join=joined the server !, Quit=quit the server !}}",
				((Map<?, ?>) yml.get("Staff")).get("Random3").toString());
		assertEquals(Arrays.asList("[ServerJoinMessage] Unloaded"), type("stop"));
	}

	static int count(Object node) {
		int leaves = 0;
		for (Object child : node instanceof Map ? ((Map<?, ?>) node).values() : Arrays.asList()) {
			leaves += child instanceof Map ? count(child) : 1;
		}
		return leaves;
	}

	@Test
	void joinAnnouncesDefaultOrStaffLineUnlessInvisible() throws Exception {
		start(CONFIG);
		List<String> alice = type("join Alice");
		assertEquals(1, alice.size());
		// The variant is picked at random, so any of the three configured lines passes; the line
		// itself is the failure text.
		assertTrue(Arrays.asList(JOIN + GRAY + "Alice j1", JOIN + GRAY + "Alice j2", JOIN + GRAY + "Alice j3").contains(alice.get(0)), alice.get(0));
		// CONFIG has no Staff section, so an op gets the default staff text in red.
		assertEquals(Arrays.asList(JOIN + RED + "Bob joined the server !"), type("join Bob op"));
		assertEquals(Arrays.asList(), type("join Eve invisible", "join Max op invisible"));
	}

	@Test
	void quitAnnouncesDefaultOrStaffLineUnlessInvisible() throws Exception {
		start(CONFIG);
		// Quits need these joins, since the server ignores a quit for a name that is not online.
		type("join Alice", "join Bob op", "join Eve invisible", "join Max op invisible");
		List<String> alice = type("quit Alice");
		assertEquals(1, alice.size());
		assertTrue(Arrays.asList(QUIT + GRAY + "Alice q1", QUIT + GRAY + "Alice q2", QUIT + GRAY + "Alice q3").contains(alice.get(0)), alice.get(0));
		assertEquals(Arrays.asList(QUIT + RED + "Bob quit the server !"), type("quit Bob"));
		assertEquals(Arrays.asList(), type("quit Eve", "quit Max"));
	}

	@Test
	void infoCommandsAnswerThePlayerWithTheServerName() throws Exception {
		start(CONFIG);
		type("join Alice");
		List<String> info = Arrays.asList("[to Alice] \u00a76ServerJoinMessage", "[to Alice] \u00a73Version : \u00a772.3",
				"[to Alice] \u00a73Made by : \u00a77PluginDev42", "[to Alice] \u00a73For : \u00a77Rallenia");
		assertEquals(info, type("Alice /SJM some words"));
		assertEquals(info, type("Alice /serverjoinmessage"));
	}

	@Test
	void reloadIsForOpsAndAppliesTheEditedConfig() throws Exception {
		// With an empty config.yml every key is seeded from the defaults.
		start("");
		type("join Alice", "join Bob op");
		Files.write(config(), new String(Files.readAllBytes(config()), StandardCharsets.UTF_8)
				.replace("joined the server !", "is back").getBytes(StandardCharsets.UTF_8));
		// A non-op gets Unknown command, meaning the event was left uncancelled, and Carl's line
		// shows the edit on disk is not yet in use.
		assertEquals(Arrays.asList("[to Alice] Unknown command."), type("Alice /sjmreload"));
		assertEquals(Arrays.asList(JOIN + GRAY + "Carl joined the server !"), type("join Carl"));
		assertEquals(Arrays.asList("[to Bob] \u00a7a[ServerJoinMessage] Reload Complete"), type("Bob /sjmreload"));
		// After an op's reload the edited file takes effect.
		assertEquals(Arrays.asList(JOIN + GRAY + "Dan is back"), type("join Dan"));
	}
}
