package roleplay.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Death handling for players: kept items go to the ender chest, a chest at the death spot, or
 * memory, and leftovers can be protected from pickup by others.
 */
public class FeatureDeathStorage extends Feature {
	
	public static enum Mode { ENDER, CHEST, SAVE };
	public Mode mode = Mode.ENDER;
	public int kept = 9;
	public double chance = 1.0;
	public String respawnmessage = "&cYour items have been placed on the ground where you died.";
	public boolean preserve = true;
	public int preserve_seconds = 30;
	/**
	 * Keeps track of the items dropped by dead players, with the player's name
	 * as {@link String} key and their {@link ItemStack}s as value. Any other
	 * player picking up one of these items has the pickup cancelled until the
	 * entry is removed.
	 */
	public Map<String, List<ItemStack>> preserved = new HashMap<String, List<ItemStack>>();
	
	public FeatureDeathStorage() {
		super("Death Storage");
		setUsage("The Drop Mode value can be set to three different values: ENDER, CHEST, or SAVE.|"
				+ "ENDER: Places the kept items in the player's enderchest.|"
				+ "CHEST: Creates a chest at death location and places the kept items.|"
				+ "SAVE: Saves items in temporary data. However, this method is risky. If the server is "
				+ "shut off for whatever reason, items in memory will be lost in the matrix.|"
				+ "The Drop Chance is the random frequency in which items will be saved or dropped on the ground. "
				+ "Values 0.0 - 1.0 are valid.");
	}

	@EventHandler
	public void onDeath(final PlayerDeathEvent event) {
		// This is the event's live drop list, so items removed from it are not dropped on the
		// ground.
		List<ItemStack> drops = event.getDrops();
		Player p = event.getEntity();
		// What dealWithItems returns is the same list, now holding only the items left to drop.
		drops = dealWithItems(p, drops, mode);
		//And if any items are left, then preserve them from pickup by other players
		if (preserve) preventPickup(p, drops, preserve_seconds);
	}

	private void preventPickup(Player p, List<ItemStack> is, int seconds) {
		final String name = p.getName();
		// Stores the list reference itself, so onPickup checks against the stacks left in the
		// event's drops.
		preserved.put(name, is); // Keep track 'till post-death time has ended
		System.out.println(name + "'s items prevented for " + seconds + " seconds.");
		// The delay is in server ticks at 20 per second, so 30 seconds becomes 600 ticks.
		getMain().getServer().getScheduler().scheduleSyncDelayedTask(getMain(), new Runnable() {

	        public void run() {
	        	System.out.println(name + "'s items are now free!");
	            preserved.remove(name, is); //Once the time is over, remove from map unless a later death replaced it
	        }
	    }, seconds * 20);
	}
	
	/**
	 * Cancels the pickup of preserved items by anyone but their owner.
	 * 
	 * @param event	{@link PlayerPickupItemEvent}
	 */
	@EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
		// Every owner is checked; a match owned by the picker returns at once without cancelling.
		for (String name : preserved.keySet()) {
			// contains compares with ItemStack.equals, so any equal stack in an owner's list
			// counts as a match.
			if (preserved.get(name).contains(event.getItem().getItemStack())) {
				if (event.getPlayer().getName().equals(name)) return;
				event.setCancelled(true);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public List<ItemStack> dealWithItems(Player p, List<ItemStack> drops, Mode mode) {
		int saveditems = 0;
		// Loops over a copy because drops is changed inside the loop.
		List<ItemStack> items = new ArrayList<ItemStack>(); items.addAll(drops);
		switch (mode) {
		case ENDER:
			//Place them in the ender chest of the player
			p.sendMessage("ender death");
			for (ItemStack i : items) {
				// Stops as soon as the ender chest has no empty slot; any items not yet handled
				// stay in drops.
				if (p.getEnderChest().firstEmpty() == -1) return drops;
				// The check comes before the increment, so at most kept items are considered.
				if (saveditems >= kept) return drops;
				// Math.random() is in [0, 1), so a chance of 1.0 always saves and 0.0 never does.
				if (Math.random() < chance) {
					p.getEnderChest().addItem(i);
					drops.remove(i);
					i.setTypeId(0);
				}
				// The counter rises whether or not the roll saved the item.
				saveditems++;
			}
			break;
		case CHEST:
			p.sendMessage("chest death");
			Block b = p.getLocation().getBlock();
			// Replaces whatever block occupies the player's position.
			b.setType(Material.CHEST);
			Chest c = (Chest) b.getState();
			for (ItemStack i : items) {
				if (c.getBlockInventory().firstEmpty() == -1) return drops;
				if (saveditems >= kept) return drops;
				if (Math.random() < chance) {
					c.getBlockInventory().addItem(i);
					drops.remove(i);
					i.setTypeId(0);
				}
				saveditems++;
			}
			break;
		case SAVE:
			p.sendMessage("save death");
			for (ItemStack i : items) {
				if (saveditems >= kept) return drops;
				if (Math.random() < chance) {
					// SAVE holds copies only in memory until the player respawns; i itself turns to AIR below.
					User.getUser(p).death_storage.add(i.clone());
					drops.remove(i);
					i.setTypeId(0);
				}
				saveditems++;
			}
			break;
		}
		
		return drops;
	}
	
	/**
	 * When a player respawns, send the respawn message and hand back the
	 * items saved in temporary data.
	 * 
	 * @param event	{@link PlayerRespawnEvent}
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		Player p = event.getPlayer();
		//Respawn message translation prior to adding items
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', respawnmessage));
		// Saved items are handed back, then the list is cleared so a later respawn does not give
		// them again.
		for (ItemStack item : User.getUser(p).death_storage)
			p.getInventory().addItem(item);
		User.getUser(p).death_storage.clear();
	}

	@Override
	public void set() {
		setDefaults();
		//Main settings
		config.set("Drop.Mode", mode.name());
		config.set("Drop.Always Kept", kept);
		config.set("Drop.Chance", chance);
		config.set("Drop.Preserve Left Overs", preserve);
		config.set("Drop.Preserve Seconds", preserve_seconds);
		config.set("Respawn.Message", respawnmessage);
	}

	@Override
	public void load() {
		loadDefaults();
		// Without a file the field values stay as they are; Mode.valueOf throws on an unknown
		// name.
		if (file.exists()) {
			//Main settings
			mode = Mode.valueOf(config.getString("Drop.Mode"));
			kept = config.getInt("Drop.Always Kept");
			chance = config.getDouble("Drop.Chance");
			preserve = config.getBoolean("Drop.Preserve Left Overs");
			preserve_seconds = config.getInt("Drop.Preserve Seconds");
			respawnmessage = config.getString("Respawn.Message");
		}
	}
}
