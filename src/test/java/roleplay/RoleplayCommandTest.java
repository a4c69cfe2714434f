package roleplay;

import static org.junit.Assert.assertFalse;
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

	@Test
	public void disableAndEnableByAPartOfTheName() throws Exception {
		start();
		run("join Alice", "op Alice", "join Bob");
		String out = run("Alice /roleplay disable emo", "Bob chat *waves");
		assertTrue(out, out.contains("[Alice] Emotes has been Disabled."));
		assertTrue(out, out.contains("[Alice] <Bob> *waves"));
		out = run("Alice /rp enable EMO", "Bob chat *waves");
		assertTrue(out, out.contains("[Alice] Emotes has been Enabled."));
		assertTrue(out, out.contains("[Alice] \u00a7eBob"));
	}

	@Test
	public void reloadRereadsTheFiles() throws Exception {
		startWith();
		run("join Alice", "op Alice");
		set("Features/Roll.yml", "Default Roll", 1);
		String out = run("Alice /rp reload", "Alice /roll");
		assertTrue(out, out.contains("Reloaded!"));
		assertTrue(out, out.contains("Alice rolled a 1."));
	}

	@Test
	public void withoutThePermissionNothingChanges() throws Exception {
		start();
		String out = run("join Bob", "Bob /rp disable emo", "Bob chat *waves");
		assertTrue(out, out.contains("[Bob] \u00a7cYou do not have permission."));
		assertFalse(out, out.contains("Disabled"));
		assertFalse(out, out.contains("<Bob>"));
	}
}
