package roleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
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
	public void reloadReplacesTheListsItRereads() throws Exception {
		String biomes = "Features/Biomes.yml";
		startWith("Features.yml", "Dependancy.Tag API", true, biomes, "Biome.TAIGA.Damage.chance", 1.0, biomes,
				"Biome.TAIGA.Damage.random", 0, biomes, "Biome.TAIGA.Warmth Level.Minimum", 24, biomes,
				"Biome.TAIGA.Warmth Level.Fully Protected", 40);
		// Warmth 8 + 10 + 8 - 3 = 23: just too cold, but 46 if the clothing counted twice
		run("biome 0 0 TAIGA", "join Alice", "op Alice", "Alice wear LEATHER_HELMET", "Alice wear LEATHER_CHESTPLATE",
				"Alice wear LEATHER_LEGGINGS", "join Bob", "Bob tp 5.5 64 0.5",
				"Bob /nametag colormode card");
		// Alice has no Gender, so the EMPTY tag colours her
		set("Features/Name Tag.yml", "Card.EMPTY", "DARK_RED");
		String out = run("Alice /rp reload", "wait 8", "Alice /nametag");
		assertTrue(out, out.contains("[world] Alice takes"));
		assertTrue(out, out.contains("[world] Bob sees Alice as \u00a74Alice"));
		server.stop();
		assertEquals(4, YamlConfiguration.loadConfiguration(file("Features/Chairs.yml")).getStringList("Sittable Materials").size());
		assertEquals(5, YamlConfiguration.loadConfiguration(file("Features/Buddylist.yml")).getStringList("Permission.List").size());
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
