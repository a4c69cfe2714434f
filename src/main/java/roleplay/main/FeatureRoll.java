/*
 * Handles the /roll command by picking a random whole number from 1 to a maximum. The maximum is
 * defaultroll or the first argument, capped by maxroll when maxroll is positive. The result is put
 * into the msg template with '&' color codes. A player's roll is shown to everyone in their world.
 * A console roll is echoed back and, if enabled, sent to all online players.
 */
package roleplay.main;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeatureRoll extends Feature {
	
	private Random r;

	public FeatureRoll() {
		super("Roll");
		color = ChatColor.DARK_GRAY;
		r = new Random();
		setUsage("When a player uses the /roll command, a randomly generated number will be used. "
				+ "The Default Roll is the default number applied when no arguments are applied to /roll. "
				+ "Max Roll is the highest number a player can use when using /roll <number>. This can be -1 "
				+ "if you want there to be no limit (2147483647).");
	}
	public int defaultroll = 20;
	public int maxroll = 100;
	public double distance = 32.0;
	public String msg = "&8{NAME} rolled a {VALUE}.";
	public boolean console_public_roll = true;
	
	@Override
	public boolean onCommand(CommandSender sender, String cmd, String[] args) {
		if (cmd.equalsIgnoreCase("roll")) {
			// With no argument, the default of 20 gives "/roll" a range of 1 to 20.
			int max = defaultroll;
			if (args.length > 0) {
				try {
					max = Integer.parseInt(args[0]);
					// A positive maxroll caps the argument: with 100, "/roll 150" and "/roll 0"
					// are rejected. Zero or less removes the cap, leaving only the int range.
					if (maxroll > 0) {
						if (max <= 0 || max > maxroll) {
							sender.sendMessage(ChatColor.RED + "Must be a valid integer between 0 and " + maxroll);
							return true;
						}
					} else if (max <= 0) {
						sender.sendMessage(ChatColor.RED + "Must be a valid integer above 0");
						return true;						
					}
				} catch (Exception e) {
					if (maxroll > 0) {
						sender.sendMessage(ChatColor.RED + "Must be a valid integer between 0 and " + maxroll);
					} else {
						sender.sendMessage(ChatColor.RED + "Must be a valid integer above 0");
					}
					return true;
				}
			}
			int roll = generateRoll(max);
			// This local msg shadows the field; format() still reads the field's template.
			String msg = format(sender, roll);
			if (isPlayer(sender)) {
				display((Player) sender, msg);
			} else {
				sender.sendMessage("You rolled a " + roll);
				if (console_public_roll) {
					for (Player ps : getMain().getServer().getOnlinePlayers()) {
						ps.sendMessage(msg);
					}
				}
			}
			return true;
		}
		return false;
	}

	private int generateRoll(int max) {
		// nextInt(max) needs max above 0 and returns 0 to max-1, so max 20 yields 1 to 20.
		return r.nextInt(max) + 1; //+ 1 since it starts at 0
	}
	
	/**
	 * Sends a message to every player in the world of the given player.
	 * @param p Player
	 * @param msg String
	 */
	public void display(Player p, String msg) {
		for (Player ps : p.getWorld().getPlayers()) {
			ps.sendMessage(msg);
		}
	}

	public String format(CommandSender sender, int roll) {
		String m = StringTag.translateTags(sender.getName(), msg);
		m = StringTag.translateValue(m, String.valueOf(roll));
		// Color codes are translated after the tags are filled, so '&' codes inside the sender's
		// name also become colors.
		return ChatColor.translateAlternateColorCodes('&', m);
	}

	@Override
	public void set() {
		config.set("Default Roll", defaultroll);
		config.set("Max Roll", maxroll);
		config.set("Message.Distance", distance);
		config.set("Message.Format", msg);
		config.set("Server-Wide Console Rolls", console_public_roll);
	}

	@Override
	public void load() throws Exception {
		defaultroll = config.getInt("Default Roll");
		maxroll = config.getInt("Max Roll");
		distance = config.getDouble("Message.Distance");
		msg = config.getString("Message.Format");
		console_public_roll = config.getBoolean("Server-Wide Console Rolls");
	}
}
