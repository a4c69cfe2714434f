// Stand-in for the Bukkit API (no registry serves it): a dropped stack lying in the world since a
// tick of the server's clock.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack stack;
	public final long spawnTick;

	public Item(Location location, ItemStack stack, long spawnTick) {
		super(location);
		this.stack = stack;
		this.spawnTick = spawnTick;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setItemStack(ItemStack stack) {
		this.stack = stack;
	}

	@Override
	public String toString() {
		return "item " + stack;
	}
}
