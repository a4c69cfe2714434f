package roleplay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * Runs the plug-in as the stand-in server loads it, in a server folder of the test's own, driven by
 * the console's lines.
 */
public abstract class PluginTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected Server server;
	private ByteArrayOutputStream bytes;

	/** Loads the plug-in; each load has fresh static state. */
	protected void start() throws Exception {
		bytes = new ByteArrayOutputStream();
		server = new Server(tmp.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		server.load();
	}

	/** Carries out console lines and gives what they printed. */
	protected String run(String... lines) throws Exception {
		int from = bytes.size();
		for (String line : lines) {
			Console.run(server, line);
		}
		return new String(bytes.toByteArray(), from, bytes.size() - from, "UTF-8");
	}

	protected File file(String name) {
		return new File(tmp.getRoot(), "plugins/RoleplayEssentials/" + name);
	}

	/**
	 * Starts once so that every file is written, changes the settings (file, path, value, …) as an
	 * owner does while the server is down, and starts again.
	 */
	protected void startWith(Object... settings) throws Exception {
		start();
		server.stop();
		set(settings);
		start();
	}

	/** Changes settings (file, path, value, …) in the plug-in's files. */
	protected void set(Object... settings) throws Exception {
		for (int i = 0; i < settings.length; i += 3) {
			File f = file((String) settings[i]);
			YamlConfiguration config = YamlConfiguration.loadConfiguration(f);
			config.set((String) settings[i + 1], settings[i + 2]);
			config.save(f);
		}
	}

	@After
	public void stop() {
		if (server != null) server.stop();
	}
}
