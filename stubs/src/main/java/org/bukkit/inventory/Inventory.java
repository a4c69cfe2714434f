// Stand-in for the Bukkit API (no registry serves it): a fixed number of slots, empty ones null.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	protected final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	/** Stores a copy of each stack in the first empty slot; what finds no slot is left out. */
	public void addItem(ItemStack... items) {
		// Bukkit tops up matching stacks and returns leftovers; not here.
		for (ItemStack item : items) {
			int i = firstEmpty();
			if (i >= 0) slots[i] = item.clone();
		}
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) return i;
		}
		return -1;
	}

	/** Takes every stack out. */
	public List<ItemStack> clear() {
		List<ItemStack> list = new ArrayList<ItemStack>();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) list.add(slots[i]);
			slots[i] = null;
		}
		return list;
	}

	@Override
	public String toString() {
		List<ItemStack> list = new ArrayList<ItemStack>();
		for (ItemStack s : slots) {
			if (s != null) list.add(s);
		}
		return list.toString();
	}
}
