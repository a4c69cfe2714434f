package roleplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2: /rp. */
public class RoleplayCommandTest extends PluginTest {
	@Test
	public void listsEachFeatureAndWritesEveryFileOnStop() throws Exception {
		start();
		String out = run("join Alice", "op Alice", "Alice /rp");
		server.stop();
		for (String f : new String[] { "Cards", "Drop Planting", "Emotes", "Sound", "Death Storage", "Chairs",
				"Biomes", "Roll", "Item Namer", "Name Tag", "Buddylist" }) {
			assertTrue(f, out.contains("[Alice] " + f + "\u00a77 - "));
			assertTrue(f, file("Features/" + f + ".yml").isFile());
		}
		assertTrue(file("Features.yml").isFile());
		assertTrue(file("UserData.yml").isFile());
	}
}
