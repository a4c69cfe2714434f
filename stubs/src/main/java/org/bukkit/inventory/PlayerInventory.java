// Stand-in for the Bukkit API (no registry serves it): 36 slots and 4 armour slots (AIR when empty).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36);
		for (int i = 0; i < armor.length; i++) {
			armor[i] = new ItemStack(Material.AIR, 0);
		}
	}

	public ItemStack[] getArmorContents() {
		return armor;
	}

	@Override
	public String toString() {
		return super.toString() + ", armour: " + Arrays.toString(armor);
	}
}
