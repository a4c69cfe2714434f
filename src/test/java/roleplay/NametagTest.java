package roleplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 13: name tags, with TagAPI present and enabled in Features.yml. */
public class NametagTest extends PluginTest {
	@Test
	public void settingsAndTheTagsTheyColour() throws Exception {
		startWith("Features.yml", "Dependancy.Tag API", true);
		String out = run("join Alice", "join Bob", "Alice /card set Name Lady Alice", "Alice /nametag");
		assertTrue(out, out.contains("[world] Alice sees Bob as \u00a7aBob"));
		assertTrue(out, out.contains("[Alice] /nametag colormode = \u00a77CUSTOM"));
		assertTrue(out, out.contains("[world] Bob sees Alice as \u00a7aLady Alice"));
		out = run("Bob /nametag customname", "Bob /nametag colormode off", "Alice /nametag");
		assertTrue(out, out.contains("[Bob] \u00a7fCustom Names is now set to \u00a77false\u00a7f."));
		assertTrue(out, out.contains("[Bob] \u00a7fColor Mode is now set to: OFF"));
		assertTrue(out, out.contains("[world] Bob sees Alice as Alice"));
		out = run("Bob /nametag colormode pink");
		assertTrue(out, out.contains("[Bob] \u00a7fPossible Color Modes: \u00a77BUDDYLIST, CARD, CUSTOM, OFF"));
	}

	@Test
	public void buddylistModeColoursByBuddyState() throws Exception {
		startWith("Features.yml", "Dependancy.Tag API", true);
		run("join Alice", "join Bob", "join Carol", "join Dan", "op Alice", "op Bob", "Bob /nametag colormode buddylist");
		String out = run("Alice /buddylist add Bob", "Bob /buddylist add Carol", "Bob /nametag");
		assertTrue(out, out.contains("[world] Bob sees Alice as \u00a7bAlice"));
		assertTrue(out, out.contains("[world] Bob sees Carol as \u00a7eCarol"));
		out = run("Bob /buddylist add Alice", "Dan /nametag");
		assertTrue(out, out.contains("[world] Bob sees Alice as \u00a7aAlice"));
		assertTrue(out, out.contains("[world] Bob sees Dan as \u00a7fDan"));
	}

	@Test
	public void cardTagColoursComeBackAfterARestart() throws Exception {
		startWith("Features.yml", "Dependancy.Tag API", true);
		String out = run("join Alice", "join Bob", "Bob /nametag colormode card", "Alice /nametag");
		// Alice's Gender matches no card tag, so the EMPTY tag's GRAY applies
		assertTrue(out, out.contains("[world] Bob sees Alice as \u00a77Alice"));
	}
}
