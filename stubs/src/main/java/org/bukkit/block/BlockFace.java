// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.block;

public enum BlockFace {
	DOWN(0, -1, 0);

	public final int x, y, z;

	BlockFace(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
