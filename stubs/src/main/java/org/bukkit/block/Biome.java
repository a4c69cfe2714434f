// Stand-in for the Bukkit API (no registry serves it): the biomes the plug-in names, and PLAINS.
package org.bukkit.block;

public enum Biome {
	PLAINS, DESERT, TAIGA, ICE_MOUNTAINS
}
