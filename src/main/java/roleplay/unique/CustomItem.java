/*
 * Describes an item rename rule, keyed by numeric item id and optional durability, and offers
 * static helpers that edit a stack's display name and lore. Each helper fetches the stack's
 * ItemMeta, changes it and writes it back with setItemMeta, because edits to the meta alone do not
 * reach the stack. Text is passed through translateAlternateColorCodes, so '&' codes become
 * colors.
 */
package roleplay.unique;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomItem {

	private int id;
	private short durability;
	private String name;

	public CustomItem(int id, String new_name) {
		this.id = id;
		this.name = new_name;
		// -1 marks "any durability"; FeatureNamer's matching treats it as a wildcard.
		durability = -1;
	}

	public CustomItem(int id, short data, String new_name) {
		this.id = id;
		this.durability = data;
		this.name = new_name;
	}

	/**
	 * When true, FeatureNamer matches this rule only for stacks that have no display name yet, so
	 * names given by players are kept.
	 */
	private boolean only_default_name = true;

	public void setOnlyDefaultName(boolean b) {
		this.only_default_name = b;
	}

	public boolean isOnlyDefaultName() {
		return this.only_default_name;
	}

	public int getId() {
		return id;
	}

	public short getData() {
		return durability;
	}

	public String getName() {
		return name;
	}

	/**
	 * Changes the given stack in place and returns that same stack, so "&fRaft" shows as a white
	 * "Raft".
	 */
	public ItemStack apply(ItemStack stack) {
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		stack.setItemMeta(meta);
		return stack;
	}

	public static void setName(ItemStack stack, String s) {
		if (stack == null)
			return;
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', s));
		stack.setItemMeta(meta);
	}

	/**
	 * Replaces all existing lore with this single line.
	 */
	public static void setLore(ItemStack stack, String s) {
		if (stack == null)
			return;
		ItemMeta meta = stack.getItemMeta();
		List<String> list = new ArrayList<String>();
		list.add(ChatColor.translateAlternateColorCodes('&', s));
		meta.setLore(list);
		stack.setItemMeta(meta);
	}

	/**
	 * Unlike setLore, keeps the existing lines and adds the new one at the end.
	 */
	public static void addLore(ItemStack stack, String s) {
		if (stack == null)
			return;
		ItemMeta meta = stack.getItemMeta();
		List<String> list = meta.getLore();
		// items without lore have none to append to yet
		if (list == null)
			list = new ArrayList<String>();
		list.add(ChatColor.translateAlternateColorCodes('&', s));
		meta.setLore(list);
		stack.setItemMeta(meta);
	}

	public static void removeName(ItemStack stack) {
		if (stack == null)
			return;
		ItemMeta meta = stack.getItemMeta();
		// A null display name clears the custom name, so the item falls back to its default name.
		meta.setDisplayName(null);
		stack.setItemMeta(meta);
	}

	public static void removeLore(ItemStack stack) {
		if (stack == null)
			return;
		ItemMeta meta = stack.getItemMeta();
		meta.setLore(null);
		stack.setItemMeta(meta);
	}
}
