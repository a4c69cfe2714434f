/*
 * Renames matching dropped items as they appear in the world, and gives admins a command to edit
 * the name and lore of the item they hold. Rules live in an in-memory list of CustomItem entries,
 * and the first entry that matches a spawned stack decides its name. The set and load overrides
 * are empty, so no rule is written to or read from config.
 */
package roleplay.unique;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

import roleplay.main.Feature;

public class FeatureNamer extends Feature {

	/**
	 * Two rules are added here: an apple of any durability and a boat, each renamed only while it
	 * has no custom name.
	 */
	public FeatureNamer() {
		super("Item Namer");
		items.add(new CustomItem(Material.APPLE.getId(), "&fTasty Apple"));
		items.add(new CustomItem(Material.BOAT.getId(), "&fRaft"));
	}

	List<CustomItem> items = new ArrayList<CustomItem>();

	/**
	 * Runs when an item entity spawns. If a rule matches, its name is applied to the stack and the
	 * result is set back on the entity.
	 */
	@EventHandler
	public void onItemSpawn(ItemSpawnEvent event) {
		CustomItem item = getCustomItem(event.getEntity().getItemStack());
		if (item == null)
			return;
		event.getEntity().setItemStack(
				item.apply(event.getEntity().getItemStack()));
	}

	/**
	 * Returns the first rule in list order that passes three checks: the same id, a durability
	 * equal to the stack's unless the rule's is -1, and, for default-name-only rules, a stack with
	 * no display name. For example, an unnamed apple with durability 0 matches "Tasty Apple",
	 * while an apple already named by a player is skipped. Returns null when nothing matches.
	 */
	private CustomItem getCustomItem(ItemStack stack) {
		int id = stack.getTypeId();
		short s = stack.getDurability();
		for (CustomItem item : this.items) {
			if (item.getId() != id)
				continue;
			if (item.getData() != s && item.getData() != -1)
				continue;
			if (item.isOnlyDefaultName())
				if (stack.getItemMeta().getDisplayName() != null)
					continue;
			return item;
		}
		return null;
	}

	@Override
	public boolean onCommand(CommandSender sender, String cmd, String[] args) {
		// Only players with roleplay.admin can edit items. The edits go straight onto the held
		// stack, and a single call may apply several of them, since each subcommand name is
		// checked in turn.
		if (cmd.equalsIgnoreCase("itemstack") && isPlayer(sender)) {
			if (!sender.hasPermission("roleplay.admin")) {
				sender.sendMessage(ChatColor.RED
						+ "You don't have permission!");
				return true;
			}
			Player p = (Player) sender;
			// Edits happen only when at least two arguments are given; with fewer, the command
			// does nothing.
			if (args.length > 1) {
				String a0 = args[0];
				ItemStack stack = p.getItemInHand();
				// An empty hand, null or air, has no item to edit, so the command stops here.
				if (stack == null || stack.getType() == Material.AIR) {
					p.sendMessage(color2 + "You must be holding an item.");
					return true;
				}
				if (a0.equalsIgnoreCase("setname"))
					CustomItem.setName(stack, argsToString(args, 1));
				if (a0.equalsIgnoreCase("setlore"))
					CustomItem.setLore(stack, argsToString(args, 1));
				if (a0.equalsIgnoreCase("addlore"))
					CustomItem.addLore(stack, argsToString(args, 1));
				if (a0.equalsIgnoreCase("removename"))
					CustomItem.removeName(stack);
				if (a0.equalsIgnoreCase("removelore"))
					CustomItem.removeLore(stack);

			}
		}
		return false;
	}

	@Override
	public void set() {
	}

	@Override
	public void load() throws Exception {
	}
}
