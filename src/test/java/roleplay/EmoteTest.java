package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 5: emotes. */
public class EmoteTest extends PluginTest {
	@Test
	public void playersInRangeSeeTheEmote() throws Exception {
		start();
		run("join Alice", "join Bob", "join Carol", "Carol tp 100 64 0");
		String out = run("Bob chat *waves \"hi\" back", "Bob chat hello");
		assertTrue(out, out.contains("[Alice] \u00a7eBob\u00a7e\u00a7e waves \u00a7f\"hi\"\u00a7e back"));
		assertFalse(out, out.contains("[Carol] \u00a7eBob"));
		assertTrue(out, out.contains("[Bob] \u00a77[\u00a781\u00a77] \u00a7eBob\u00a7e\u00a7e waves"));
		assertTrue(out, out.contains("[INFO] [1] Bob waves \"hi\" back"));
		assertTrue(out, out.contains("[Carol] <Bob> hello"));
	}

	@Test
	public void catchesJoinTheNameAndSymbolsAloneStayChat() throws Exception {
		start();
		run("join Alice", "join Bob");
		String out = run("Bob chat *'s hat falls", "Bob chat ***");
		assertTrue(out, out.contains("[Alice] \u00a7eBob\u00a7e\u00a7e's hat falls"));
		assertTrue(out, out.contains("[Alice] <Bob> ***"));
	}
}
