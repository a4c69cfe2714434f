// Stand-in for the Bukkit API (no registry serves it): the materials the plug-in names, and a few
// the stand-in server and its tries use, with their Minecraft 1.7 ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), SAPLING(6), WATER(8), WOOD_STAIRS(53), CHEST(54), CROPS(59), SOIL(60),
	SUGAR_CANE_BLOCK(83), PUMPKIN_STEM(104), SPRUCE_WOOD_STAIRS(134), BIRCH_WOOD_STAIRS(135),
	JUNGLE_WOOD_STAIRS(136), CARROT(141), POTATO(142), APPLE(260), DIAMOND(264), SEEDS(295), BREAD(297),
	LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), IRON_BOOTS(309),
	DIAMOND_BOOTS(313), GOLD_BOOTS(317), PAINTING(321), BOAT(333), SUGAR_CANE(338), PUMPKIN_SEEDS(361),
	ITEM_FRAME(389), CARROT_ITEM(391), POTATO_ITEM(392);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public boolean isBlock() {
		return id < 256;
	}

	/** The material of exactly that name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) return m;
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}
