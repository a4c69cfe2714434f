package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 7: chairs. */
public class ChairTest extends PluginTest {
	@Test
	public void buildSitAndStand() throws Exception {
		start();
		run("join Alice", "block 0 64 2 WOOD_STAIRS", "Alice hold PAINTING");
		String out = run("Alice click 0 64 2");
		assertTrue(out, out.contains("[Alice] \u00a78You have constructed a chair."));
		out = run("Alice click 0 64 2", "Alice click 0 64 2");
		assertTrue(out, out.contains("[world] Alice sits on PAINTING"));
		assertTrue(out, out.contains("[world] Alice stands up"));
		out = run("Alice click 0 64 2", "quit Alice", "join Alice", "Alice click 0 64 2");
		assertFalse(out, out.contains("stands up"));
	}

	@Test
	public void noSeatWithoutAFrameNearbyOrWithABlockInHand() throws Exception {
		start();
		run("join Alice", "block 0 64 2 SPRUCE_WOOD_STAIRS", "block 5 64 2 STONE", "Alice hold ITEM_FRAME 2");
		String out = run("Alice click 5 64 2", "Alice hold AIR", "Alice click 0 64 2", "Alice hold STONE",
				"Alice click 0 64 2");
		assertFalse(out, out.contains("constructed") || out.contains("sits"));
		out = run("Alice hold ITEM_FRAME", "Alice click 0 64 2", "Alice click 0 64 2");
		assertTrue(out, out.contains("constructed"));
		assertTrue(out, out.endsWith("[world] Alice sits on ITEM_FRAME at 0.5 64.5 2.0\n"));
	}
}
