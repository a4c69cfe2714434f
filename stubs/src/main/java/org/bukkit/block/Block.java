// Stand-in for the Bukkit API (no registry serves it): one block of the stand-in world. AIR, sky
// light 15 and block light 0 until set; a CHEST keeps an inventory of 27 slots.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A block that defaults to AIR, logs each type change through the server's print, and builds a
 * fresh 27-slot inventory whenever it becomes a CHEST.
 */
public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	private Inventory inventory;
	public byte skyLight = 15;
	public byte blockLight = 0;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		setTypeIdAndData(type.getId(), (byte) 0, true);
	}

	/**
	 * The physics flag is ignored here, unlike Bukkit, which runs physics updates when it is true.
	 */
	public boolean setTypeIdAndData(int id, byte data, boolean physics) {
		this.type = Material.getMaterial(id);
		this.data = data;
		inventory = type == Material.CHEST ? new Inventory(27) : null;
		world.getServer().print("[world] block " + x + " " + y + " " + z + " set to " + type + (data == 0 ? "" : ":" + data));
		return true;
	}

	public BlockState getState() {
		return inventory == null ? new BlockState() : new Chest(inventory);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}

	public Collection<ItemStack> getDrops() {
		Collection<ItemStack> drops = new ArrayList<ItemStack>();
		if (type != Material.AIR) drops.add(new ItemStack(type));
		return drops;
	}

	public boolean isEmpty() {
		return type == Material.AIR;
	}

	public boolean isLiquid() {
		// Only WATER counts here, unlike Bukkit, where lava is liquid too.
		return type == Material.WATER;
	}

	public byte getLightFromSky() {
		return skyLight;
	}

	public byte getLightFromBlocks() {
		return blockLight;
	}

	public Biome getBiome() {
		return world.getBiome(x, z);
	}

	@Override
	public String toString() {
		return "block " + x + " " + y + " " + z + " is " + type + (inventory == null ? "" : " holding " + inventory);
	}
}
