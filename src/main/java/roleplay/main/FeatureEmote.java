package roleplay.main;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Chat messages starting with the symbol become emotes shown to nearby players.
 */
public class FeatureEmote extends Feature {
	
	public String symbol = "*";
	public double distance = 32.0;
	public List<String> catches = new ArrayList<String>();
	public boolean quotation = true;
	public boolean log = true;
	public String how_many_heard = "&7[&8{VALUE}&7] ";
	
	/**
	 * Set by checkEmote and read straight after it; it is one field shared by every chat event, so
	 * onChat, called on the chat threads, runs for one event at a time.
	 */
	private boolean cancel = true;

	public FeatureEmote() {
		super("Emotes");
        if (!file.exists()) {
    		catches.add("'s");
    		catches.add(",");
    		color = ChatColor.YELLOW;
    		color2 = ChatColor.WHITE;
            setUsage("Emotes, by default, are performed by opening the chat window and typing * then "
            		+ "typing your action. For example:\n"
            		+ "*dances like a monkey.\n"
            		+ "Result in:\n"
            		+ "John dances like a monkey.\n"
            		+ "Quotations can be used to white out sections of text. "
            		+ "Certain catches can also be used to remove the beginning space separating the "
            		+ "player's name from the action.");
        }
	}
	
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent event) {
		/*
		 * 1. A message starting with the symbol is an emote.
		 * 2. Catches such as "'s" attach the action flush to the name instead of adding a space.
		 * 3. Words in quotation are colored with the second color to help them stand out.
		 * 4. The emote is sent to the players in range, and the sender sees how many heard it.
		 * 5. The emote is logged in console without colors.
		 */
		String msg = checkEmote(event.getPlayer(), event.getMessage());
		if (cancel) return;
		Player p = event.getPlayer();
		if (catches.size() > 0) msg = catchPunctuation(msg);
		if (quotation) msg = quotate(msg);
		if (p.getCustomName() == null) {
			msg = color + p.getName() + msg;
		} else {
			msg = color + p.getCustomName() + msg;
		}
		event.setCancelled(true);
		int whoheard = 0;
		for (Player ps : getMain().getServer().getOnlinePlayers()) {			
			// A distance of -1 or less disables the range check, so every online player hears the
			// emote; otherwise players in another world are out of range.
			if (distance > -1) {
				if (ps.getWorld() != p.getWorld() || ps.getLocation().distance(event.getPlayer().getLocation()) > distance) continue;
			}
			// The sender is not counted in the number shown to them.
			if (ps != p) {
				ps.sendMessage(msg);
				whoheard++;
			}
		}
		p.sendMessage(StringTag.translateValue(how_many_heard, String.valueOf(whoheard)) + msg);
		if (log) getMain().log.info(ChatColor.stripColor(StringTag.translateValue(how_many_heard, String.valueOf(whoheard)) + msg));
	}

	private String catchPunctuation(String msg) {
		for (String s : catches) {
			if (msg.startsWith(s)) return msg;
		}
		return " " + msg; //Add in the missing beginning space
	}

	private String checkEmote(Player p, String msg) {
		if (msg.startsWith(symbol)) {
			// A message made only of symbol characters is not treated as an emote.
			if (StringUtils.containsOnly(msg, symbol)) {
				cancel = true;
				return msg;
			} else {
				cancel = false;
			}
			// Removes every occurrence of the symbol, not just the leading one.
			msg = msg.replace(symbol, "");
		} else {
			cancel = true;
		}
		return msg;
	}

	protected String quotate(String msg) {
		// Example: waves "hi" back splits into "waves ", "hi", " back"; index 1 is the quoted
		// part.
		String[] cutstring = StringUtils.splitByWholeSeparator(msg, "\"");
		int div = 1; //Whether the message starts quoted or not
		// When the message opens with a quote, the even pieces are the quoted ones instead.
		if (msg.startsWith("\"")) div = 0;
		msg = color + "";
		for (int i = 0; i < cutstring.length; i++) {
			if (i % 2 == div) {
				if (!cutstring[i].isEmpty())
					cutstring[i] = color2 + "\"" + cutstring[i] + "\"";
				else
					cutstring[i] = color2 + "\"";
			} else {
				cutstring[i] = color + cutstring[i];
			}
			msg = msg + cutstring[i];
		}
		return msg;
	}

	@Override
	public void set() {
		setDefaults();
		config.set("Log to Console", log);
		config.set("Symbol", symbol);
		config.set("Distance", distance);
		config.set("White Out Quotations", quotation);
		config.set("Separator Catches", catches);
		config.set("How Many Heard Format", how_many_heard);
	}

	@Override
	public void load() {
		log = config.getBoolean("Log to Console");
		symbol = config.getString("Symbol");
		distance = config.getDouble("Distance");
		quotation = config.getBoolean("White Out Quotations");
		catches = config.getStringList("Separator Catches");
		how_many_heard = config.getString("How Many Heard Format");
	}
}
