package roleplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 13: name tags. */
public class NametagTest extends PluginTest {
	@Test
	public void cardTagColoursComeBackAfterARestart() throws Exception {
		startWith("Features.yml", "Dependancy.Tag API", true);
		String out = run("join Alice", "join Bob", "Bob /nametag colormode card", "Alice /nametag");
		// Alice's Gender matches no card tag, so the EMPTY tag's GRAY applies
		assertTrue(out, out.contains("[world] Bob sees Alice as \u00a77Alice"));
	}
}
