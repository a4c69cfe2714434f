package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/** Job 10: biome weather, with the chances pinned to 1.0 in Biomes.yml. */
public class BiomeTest extends PluginTest {
	private void startPinned() throws Exception {
		startWith("Features/Biomes.yml", "Biome.DESERT.Damage.chance", 1.0, "Features/Biomes.yml",
				"Biome.DESERT.Effect.chance", 1.0, "Features/Biomes.yml", "Biome.DESERT.Light.Maximum", 14,
				"Features/Biomes.yml", "Biome.TAIGA.Damage.chance", 1.0, "Features/Biomes.yml", "Biome.TAIGA.Damage.random", 0,
				"Features/Biomes.yml", "Biome.TAIGA.Warmth Level.Fully Protected", 30);
	}

	@Test
	public void hotAndColdBiomesHurt() throws Exception {
		startPinned();
		String out = run("biome 0 0 DESERT", "biome 3 0 TAIGA", "join Alice", "join Bob", "Bob tp 3.5 64 0.5", "wait 8");
		assertTrue(out, out.contains("[world] Alice takes"));
		assertTrue(out, out.contains("[Alice] \u00a74You take damage from the weather."));
		assertTrue(out, out.contains("[world] Alice gets CONFUSION"));
		assertTrue(out, out.contains("[world] Bob takes 1.0 damage"));
	}

	@Test
	public void missingMessagesAndAnUnknownPotionKeepTheTaskAndTheSaving() throws Exception {
		startWith("Features/Biomes.yml", "Biome.TAIGA.Message", null, "Features/Biomes.yml", "Biome.TAIGA.Damage.chance", 1.0,
				"Features/Biomes.yml", "Biome.TAIGA.Damage.random", 0, "Features/Biomes.yml", "Biome.DESERT.Effect.potion effect.type", "NOPE");
		String out = run("biome 0 0 TAIGA", "join Alice", "wait 16", "stop");
		assertTrue(out, out.split("You take damage from the weather.", -1).length > 2);
		assertTrue(YamlConfiguration.loadConfiguration(file("UserData.yml")).contains("Alice"));
	}

	@Test
	public void theProtectedAreSpared() throws Exception {
		startPinned();
		run("biome 0 0 DESERT", "biome 2 0 DESERT", "biome 4 0 DESERT", "biome 6 0 TAIGA", "block 2 64 0 WATER",
				"join Alice", "join Bob", "Bob tp 2.5 64 0.5", "join Carol", "Carol tp 4.5 64 0.5", "join Dan",
				"Dan tp 6.5 64 0.5", "Dan wear LEATHER_HELMET", "Dan wear LEATHER_CHESTPLATE", "Dan wear LEATHER_LEGGINGS",
				"Dan wear LEATHER_BOOTS", "join Eve", "Eve tp 8.5 64 0.5");
		server.player("Alice").gameMode = GameMode.CREATIVE;
		server.world.getBlockAt(4, 64, 0).skyLight = 12;
		assertFalse(run("wait 8").contains("takes"));
		server.player("Alice").gameMode = GameMode.SURVIVAL;
		assertFalse(run("storm on", "wait 8").contains("takes"));
		assertFalse(run("storm off", "time 13000", "wait 8").contains("takes"));
	}
}
