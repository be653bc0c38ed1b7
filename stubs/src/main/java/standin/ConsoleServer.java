// Stand-in for a Minecraft server: loads plug-ins from their plugin.yml and takes players' actions as console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> online = new HashMap<String, Player>();

	/** Enables each plug-in (a jar or a classes folder), its data folder in plugins/ under the given folder. */
	public ConsoleServer(File folder, String... locations) throws Exception {
		for (String location : locations) {
			URLClassLoader loader = new URLClassLoader(new URL[] {new File(location).toURI().toURL()}, getClass().getClassLoader());
			URL description = loader.findResource("plugin.yml");
			if (description == null) {
				throw new IllegalArgumentException(location + " holds no plugin.yml");
			}
			Map<String, Object> yml;
			try (InputStream in = description.openStream()) {
				yml = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.setup(this, new File(folder, "plugins/" + yml.get("name")));
			plugins.add(plugin);
			// Only onEnable runs here; a Bukkit server also calls onLoad on each plug-in before
			// enabling it.
			plugin.onEnable();
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (server.handle(line == null ? "stop" : line));
	}

	/** Carries out one console line; false once the server has stopped. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		String name = words.length > 1 ? words[1] : "";
		if (words[0].equals("stop")) {
			for (JavaPlugin plugin : plugins) {
				plugin.onDisable();
			}
			return false;
		} else if (words[0].equals("join") && !name.isEmpty()) {
			List<String> flags = Arrays.asList(words);
			Player player = new Player(name, flags.contains("op"), flags.contains("invisible"));
			online.put(name, player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
			pluginManager.callEvent(event);
			print(event.getJoinMessage());
		} else if (words[0].equals("quit") && online.containsKey(name)) {
			PlayerQuitEvent event = new PlayerQuitEvent(online.remove(name), name + " left the game");
			pluginManager.callEvent(event);
			print(event.getQuitMessage());
		} else if (name.startsWith("/") && online.containsKey(words[0])) {
			Player player = online.get(words[0]);
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.trim().substring(words[0].length()).trim());
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				player.sendMessage("Unknown command.");
			}
		} else {
			System.out.println("Lines: join NAME [op] [invisible] | quit NAME | NAME /command | stop (NAME online)");
		}
		return true;
	}

	private static void print(String message) {
		if (message != null && !message.isEmpty()) {
			System.out.println(message);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
	}
}
