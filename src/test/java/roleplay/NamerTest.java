package roleplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: item naming. */
public class NamerTest extends PluginTest {
	@Test
	public void spawnedItemsGetTheirNamesAndItemstackChangesTheHeldOne() throws Exception {
		start();
		String out = run("join Alice", "op Alice", "Alice hold APPLE", "Alice drop", "Alice hold BOAT", "Alice drop",
				"Alice hold DIAMOND", "Alice /itemstack setname &bShiny Gem", "Alice /itemstack setlore old",
				"Alice /itemstack addlore one", "Alice /itemstack addlore two", "Alice inv");
		assertTrue(out, out.contains("[world] spawned item APPLE x1 \"\u00a7fTasty Apple\""));
		assertTrue(out, out.contains("[world] spawned item BOAT x1 \"\u00a7fRaft\""));
		assertTrue(out, out.contains("hand: DIAMOND x1 \"\u00a7bShiny Gem\" lore [old, one, two]"));
		out = run("Alice /itemstack removename x", "Alice /itemstack removelore x", "Alice inv");
		assertTrue(out, out.contains("hand: DIAMOND x1, inventory"));
	}

	@Test
	public void aNamedItemKeepsItsNameAndItemstackNeedsThePermissionAndAnItem() throws Exception {
		start();
		String out = run("join Alice", "Alice hold APPLE", "Alice /itemstack setname Mine", "op Alice",
				"Alice /itemstack setname Mine", "Alice drop", "Alice /itemstack setname Air");
		assertTrue(out, out.contains("[Alice] \u00a7cYou don't have permission!"));
		assertTrue(out, out.contains("[Alice] \u00a77You must be holding an item."));
		assertTrue(out, out.contains("[world] spawned item APPLE x1 \"Mine\""));
	}
}
