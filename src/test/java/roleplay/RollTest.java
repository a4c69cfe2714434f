package roleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: /roll. */
public class RollTest extends PluginTest {
	@Test
	public void aRollGoesToTheWorldAndAConsoleRollToEveryone() throws Exception {
		start();
		String out = run("join Alice", "join Bob", "Alice /roll 1", "/roll 1");
		assertTrue(out, out.contains("[Bob] \u00a78Alice rolled a 1."));
		assertTrue(out, out.contains("[Alice] \u00a78Alice rolled a 1."));
		assertTrue(out, out.contains("[CONSOLE] You rolled a 1"));
		assertTrue(out, out.contains("[Bob] \u00a78CONSOLE rolled a 1."));
	}

	@Test
	public void badOrTooLargeMaximums() throws Exception {
		start();
		String out = run("join Alice", "Alice /roll 0", "Alice /roll 101", "Alice /roll x", "Alice /roll 100");
		assertEquals(out, 3, out.split("Must be a valid integer between 0 and 100", -1).length - 1);
		assertTrue(out, out.contains("Alice rolled a"));
	}

	@Test
	public void noUpperLimitWhenMaxRollIsNotPositive() throws Exception {
		startWith("Features/Roll.yml", "Max Roll", -1);
		String out = run("join Alice", "Alice /roll 0", "Alice /roll 1000");
		assertTrue(out, out.contains("[Alice] \u00a7cMust be a valid integer above 0"));
		assertTrue(out, out.contains("Alice rolled a"));
	}
}
