package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Job 8: death storage. */
public class DeathStorageTest extends PluginTest {
	@Test
	public void enderModeKeepsTheItemsAndRespawnTells() throws Exception {
		start();
		String out = run("join Alice", "Alice hold DIAMOND", "Alice wear LEATHER_HELMET", "Alice die", "Alice respawn", "Alice inv");
		assertTrue(out, out.contains("ender chest: [DIAMOND x1, LEATHER_HELMET x1]"));
		assertTrue(out, out.contains("[Alice] \u00a7cYour items have been placed on the ground where you died."));
		assertFalse(out, out.contains("spawned"));
	}

	@Test
	public void chestModeFillsAChestWhereThePlayerDied() throws Exception {
		startWith("Features/Death Storage.yml", "Drop.Mode", "CHEST");
		run("join Alice");
		fillEnderChest();
		String out = run("Alice hold DIAMOND", "Alice die", "look 0 64 0");
		assertTrue(out, out.contains("[world] block 0 64 0 is CHEST holding [DIAMOND x1]"));
	}

	@Test
	public void saveModeGivesTheItemsBackOnRespawn() throws Exception {
		startWith("Features/Death Storage.yml", "Drop.Mode", "SAVE");
		run("join Alice");
		fillEnderChest();
		String out = run("Alice hold DIAMOND", "Alice die", "Alice respawn", "Alice inv");
		assertTrue(out, out.contains("inventory: [DIAMOND x1]"));
	}

	/** A full ender chest does not stop the modes that store elsewhere. */
	private void fillEnderChest() {
		while (server.player("Alice").getEnderChest().firstEmpty() != -1) {
			server.player("Alice").getEnderChest().addItem(new ItemStack(Material.STONE));
		}
	}

	@Test
	public void leftOversAreTheOwnersUntilThePreserveTimeEnds() throws Exception {
		startWith("Features/Death Storage.yml", "Drop.Always Kept", 1, "Features/Death Storage.yml",
				"Drop.Preserve Seconds", 5);
		run("join Alice", "join Bob", "Alice hold DIAMOND", "Alice give BREAD", "Alice give STONE 2");
		String out = run("Alice die", "Bob pickup", "Alice inv");
		assertTrue(out, out.contains("ender chest: [DIAMOND x1]"));
		assertTrue(out, out.contains("spawned item BREAD x1") && out.contains("spawned item STONE x2"));
		assertFalse(out, out.contains("removed"));
		out = run("Alice pickup", "wait 4", "Bob pickup");
		assertTrue(out, out.contains("removed item BREAD x1"));
		assertFalse(out, out.contains("removed item STONE x2"));
		out = run("wait 2", "Bob pickup");
		assertTrue(out, out.contains("removed item STONE x2"));
	}

	@Test
	public void aChanceOfNothingKeepsNothing() throws Exception {
		startWith("Features/Death Storage.yml", "Drop.Chance", 0.0);
		String out = run("join Alice", "Alice hold DIAMOND", "Alice die", "Alice inv");
		assertTrue(out, out.contains("spawned item DIAMOND x1"));
		assertTrue(out, out.contains("ender chest: []"));
	}
}
