// Stand-in for the Bukkit API (no registry serves it): a player of the stand-in server, online or
// not. What he is sent is printed as "[NAME] message" while he is online.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final String name;
	public boolean online, banned, op, sneaking;
	/** Has joined once: the server remembers him across restarts. */
	public boolean played;
	public final Set<String> permissions = new HashSet<String>();
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public ItemStack hand = new ItemStack(Material.AIR, 0);
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27);
	private String customName;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isBanned() {
		return banned;
	}

	public void sendMessage(String message) {
		if (online) getServer().print("[" + name + "] " + message);
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		getServer().print("[world] " + name + " takes " + amount + " damage, health " + health);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		getServer().print("[world] " + name + " hears " + sound);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		getServer().print("[world] " + name + " gets " + effect);
		return true;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	/** The stand-in shows no display name: chat lines carry the player's name. */
	public void setDisplayName(String name) {
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
	}

	@Override
	public String toString() {
		return name;
	}
}
