package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1: start and stop. */
public class StartStopTest extends PluginTest {
	@Test
	public void restartBringsBackSettingsAndEachPlayersData() throws Exception {
		startWith("Features/Roll.yml", "Default Roll", 1, "Features.yml", "Dependancy.Tag API", true);
		run("join Alice", "join Bob", "Alice /card set Age 30", "perm Alice buddylist.default", "Alice /buddylist add Bob",
				"Alice /nametag colormode card");
		assertTrue(file("Materials Reference.txt").isFile());
		server.stop();
		set("UserData.yml", "Alice.color", "RED");
		start();
		String out = run("join Alice", "Alice /card", "Alice /buddylist", "Alice /nametag", "Alice /roll");
		assertTrue(out, out.contains("[Alice] \u00a7cAge: \u00a7f30"));
		assertTrue(out, out.contains("PENDING\u00a78] \u00a7fBob"));
		assertTrue(out, out.contains("colormode = \u00a77CARD"));
		assertTrue(out, out.contains("Alice rolled a 1."));
	}

	@Test
	public void aFeatureDisabledInFeaturesYmlIsNotRegistered() throws Exception {
		startWith("Features.yml", "Enabled.Emotes", false);
		String out = run("join Bob", "Bob chat *waves");
		assertTrue(out, out.contains("[Bob] <Bob> *waves"));
	}

	@Test
	public void aJoinedPlayerHasAUserWithoutTheBuddylist() throws Exception {
		start();
		String out = run("/rp disable Buddy", "join Bob", "/card setother Bob");
		assertFalse(out, out.contains("Could not find"));
		assertTrue(out, out.contains("Bob's Character Card"));
	}
}
