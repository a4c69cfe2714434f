package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 9: drop planting. */
public class DropPlantTest extends PluginTest {
	@Test
	public void seedsOnFarmlandBecomeCropsAfterTheirTime() throws Exception {
		start();
		run("join Alice", "block 0 63 0 SOIL", "Alice hold SEEDS", "Alice drop");
		assertFalse(run("wait 4").contains("CROPS"));
		String out = run("wait 2");
		assertTrue(out, out.contains("[world] block 0 64 0 set to CROPS"));
		assertTrue(out, out.contains("[world] removed item SEEDS x1"));
	}

	@Test
	public void nothingPlantsWithoutTheSupportingBlock() throws Exception {
		start();
		String out = run("join Alice", "block 0 63 0 STONE", "Alice hold SEEDS", "Alice drop", "wait 300");
		assertFalse(out, out.contains("CROPS"));
		assertTrue(out, out.contains("[world] removed item SEEDS x1"));
	}

	@Test
	public void untimedPlantsPlantWhenTheItemDespawns() throws Exception {
		start();
		run("join Alice", "block 0 63 0 DIRT", "Alice hold SAPLING", "Alice drop");
		assertFalse(run("wait 299").contains("SAPLING"));
		String out = run("wait 1");
		assertTrue(out, out.contains("[world] block 0 64 0 set to SAPLING"));
	}
}
