package roleplay;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerLoadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadsFromPluginYmlListsEachFeatureAndSavesOnStop() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(tmp.getRoot(), new PrintStream(bytes, true, "UTF-8"));
		server.load();
		Player alice = server.join("Alice");
		alice.op = true;
		server.command(alice, "/rp");
		server.stop();
		String out = bytes.toString("UTF-8");
		File data = new File(tmp.getRoot(), "plugins/RoleplayEssentials");
		for (String f : new String[] { "Cards", "Drop Planting", "Emotes", "Sound", "Death Storage", "Chairs",
				"Biomes", "Roll", "Item Namer", "Name Tag", "Buddylist" }) {
			assertTrue(f, out.contains("[Alice] " + f + "\u00a77 - "));
			assertTrue(f, new File(data, "Features/" + f + ".yml").isFile());
		}
		assertTrue(new File(data, "Features.yml").isFile());
		assertTrue(new File(data, "UserData.yml").isFile());
	}
}
