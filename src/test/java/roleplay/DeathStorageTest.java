package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 8: death storage. */
public class DeathStorageTest extends PluginTest {
	@Test
	public void saveModeGivesTheItemsBackOnRespawn() throws Exception {
		startWith("Features/Death Storage.yml", "Drop.Mode", "SAVE");
		String out = run("join Alice", "Alice hold DIAMOND", "Alice die", "Alice respawn", "Alice inv");
		assertTrue(out, out.contains("inventory: [DIAMOND x1]"));
	}

	@Test
	public void alwaysKeptAndPreserveSecondsSettingsApply() throws Exception {
		startWith("Features/Death Storage.yml", "Drop.Always Kept", 0, "Features/Death Storage.yml",
				"Drop.Preserve Seconds", 5);
		run("join Alice", "join Bob", "Alice hold DIAMOND", "Alice give BREAD", "Alice give STONE 2");
		String out = run("Alice die", "Bob pickup", "Alice inv");
		assertTrue(out, out.contains("ender chest: [DIAMOND x1]"));
		assertTrue(out, out.contains("spawned item BREAD x1") && out.contains("spawned item STONE x2"));
		assertFalse(out, out.contains("removed"));
		out = run("wait 6", "Bob pickup");
		assertTrue(out, out.contains("removed item BREAD x1"));
	}
}
