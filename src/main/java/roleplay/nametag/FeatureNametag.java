/*
 * Colors each player's name tag through TagAPI, as seen by each viewer. When a tag is about to be
 * sent, onTagShow picks a mode (the global one, or the viewer's own NameTagSettings if player
 * choices are allowed) and derives the color from the buddy relation, the named player's card
 * value, or the named user's own color. The /nametag command edits the caller's settings and then
 * calls refresh to resend tags. The set and load methods persist every field and the card tag list
 * to the feature's config, and load rebuilds the list in the stored order.
 */
package roleplay.nametag;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.kitteh.tag.PlayerReceiveNameTagEvent;
import org.kitteh.tag.TagAPI;

import roleplay.buddylist.Buddy;
import roleplay.main.Card;
import roleplay.main.Feature;
import roleplay.main.User;

public class FeatureNametag extends Feature {

	/**
	 * When true, each viewer's own NameTagSettings replace the global mode, and /nametag is open
	 * to everyone rather than only to roleplay.admin holders.
	 */
	public boolean allow_player_choices = true;
	
	public NameTagSettings.ColorMode mode = NameTagSettings.ColorMode.BUDDYLIST;
	public String card_key = "Gender";
	public List<CardTag> cardtags = new ArrayList<CardTag>();
	/**
	 * Fallback used when a card has no matching value, chosen as the tag whose value is exactly
	 * "EMPTY".
	 */
	public CardTag cardtagdefault;
	public ChatColor color_default = ChatColor.WHITE;
	public ChatColor color_friend = ChatColor.GREEN;
	public ChatColor color_pending = ChatColor.YELLOW;
	public ChatColor color_incoming = ChatColor.AQUA;
	
	public FeatureNametag() {
		super("Name Tag");
		// With no file yet, the feature starts enabled and is seeded with five card tags, one of
		// them the "EMPTY" fallback.
		if(!file.exists()){
			this.enabled = true;
			cardtags.add(new CardTag("Human",ChatColor.AQUA));
			cardtags.add(new CardTag("Elf",ChatColor.GREEN));
			cardtags.add(new CardTag("Dwarf",ChatColor.RED));
			cardtags.add(new CardTag("Orc",ChatColor.YELLOW));
			cardtags.add(new CardTag("EMPTY",ChatColor.GRAY));
		}
		// The first tag whose value is exactly "EMPTY" becomes the default; if none exists, the
		// field is left as it was.
		for(CardTag tag : cardtags){
			if(tag.card_value.equals("EMPTY")){cardtagdefault=tag;break;}
		}
		this.setUsage(
				  "This feature allows control over player's nametags for every individual, and how other indiviuals perceive it regarding colors.||"
				+ "They have three choices. "
				+ "BUDDYLIST,  "
				+ "CARD, "
				+ "CUSTOM, and "
				+ "OFF."
				+ "|These values can be set as a default. Players can choose why they see their colors with /nametag." 
				+ "|However, if you do not want your players to have choices, and force them to do it your way, you simply set Allow Player Settings to false."
				+ "| "
				+ "|PLEASE READ:"
				+ "|1.This feature uses TagAPI which is downloadable at http://dev.bukkit.org/server-mods/tag/"
				+ "|Place that plugin in along with the rest of your plugins, and this will be enabled."
				+ "|2. Because of this dependancy, you must also enable this dependancy in the Features.yml file."
				);
	}
	
	@Override
	public void register(){
		// Skips registration entirely when TAG_API is false.
		if( TAG_API ){
			super.register();
		}
	}
	
	@Override
	public boolean isEnabled(){
		// Reports disabled whenever TAG_API is false, whatever the stored enabled flag says.
		if( TAG_API ){
			return enabled;
		}
		return false;
	}
	
	/**
	 * u is the viewer receiving the tag and nu the player whose tag is shown. The tag becomes the
	 * color followed by the name, so a friend named Steve in BUDDYLIST mode gets GREEN + "Steve".
	 * OFF returns before setTag, leaving the tag unchanged.
	 */
	@EventHandler
	public void onTagShow(PlayerReceiveNameTagEvent event){
		User u = User.getUser(event.getPlayer());
		User nu = User.getUser(event.getNamedPlayer());
		NameTagSettings.ColorMode m = this.mode;
		ChatColor c = color_default;
		String name = event.getNamedPlayer().getName();
		if(allow_player_choices){
			m = u.getNameTagSettings().color_mode;
			// The named player's custom name replaces the plain name only when the viewer enabled
			// custom names and one is actually set.
			if(u.getNameTagSettings().custom_names){
				if(event.getNamedPlayer().getCustomName() != null){
					name = event.getNamedPlayer().getCustomName();
				}
			}
		}
		switch(m){
			case BUDDYLIST : c = getBuddyColor(u.getBuddy(),nu.getBuddy());break;
			case CARD : c = getCardTag(nu).result;break;
			case CUSTOM : c = nu.getColor();break;
			case OFF : return;
		}
		event.setTag(c+name);
	}
	
	/**
	 * b is the viewer's buddy entry and bb the named player's. Checks run in order: mutual buddies
	 * give the friend color, then a request the viewer sent gives pending, then one the named
	 * player sent gives incoming, else the default color.
	 */
	private ChatColor getBuddyColor(Buddy b,Buddy bb){
		if(b.isBuddiesWith(bb)){
			return color_friend; 
		}
		if(b.hasAdded(bb.getName())){
			return color_pending;
		}
		if(bb.hasAdded(b.getName())){
			return color_incoming;
		}
		return color_default;
	}
	
	/**
	 * Reads the value stored under card_key on the user's card and returns the first tag whose
	 * value matches it exactly, case included. A missing key or an unmatched value both fall back
	 * to cardtagdefault, so a card holding "elf" does not match "Elf".
	 */
	private CardTag getCardTag(User u){
		Card c = u.getCard();
		if(c.data.containsKey(this.card_key)){
			String s = c.data.get(this.card_key);
			for( CardTag tag : this.cardtags ){
				if(s.equals(tag.card_value)){
					return tag;
				}
			}
			return this.cardtagdefault;
		}
		return this.cardtagdefault;
	}
	
	@Override
	public boolean onCommand(CommandSender sender,String cmd,String args[]){
		// Console senders get false. With no arguments it only prints the current settings.
		// Unrecognised first words change nothing, yet every path past the permission check still
		// calls refresh and returns true.
		if(cmd.equalsIgnoreCase("nametag")){
			if(!isPlayer(sender))return false;
			if(!allow_player_choices){
				if(!sender.hasPermission("roleplay.admin")){
					sender.sendMessage(NOPERMISSION);
					return true;
				}
			}
			Player p = (Player)sender;
			User u = User.getUser(p);
			NameTagSettings settings = u.getNameTagSettings();
			if(args.length<=0){
				p.sendMessage(color+"Name Tag Settings:");
				p.sendMessage("/nametag customname = "+color2+settings.custom_names);
				p.sendMessage("/nametag colormode = "+color2+settings.color_mode.name());
			}else{
				String a0 = args[0];
				if(a0.equalsIgnoreCase("customname")){
					settings.custom_names = ! settings.custom_names;
					p.sendMessage(color+ "Custom Names is now set to " + color2 +settings.custom_names +color+".");
				}
				if(a0.equalsIgnoreCase("colormode")){
					if(args.length>1){
						NameTagSettings.ColorMode mode = null;
						// Mode names match case-insensitively, so "card" selects CARD.
						for (NameTagSettings.ColorMode m : NameTagSettings.ColorMode.values()) {
							if( args[1].equalsIgnoreCase(m.name())){
								mode=m;
							}
						}
						if(mode != null){
							settings.color_mode = mode;
							p.sendMessage(color+ "Color Mode is now set to: " + mode);							
						}else{
							String string = "";
							for (NameTagSettings.ColorMode m : NameTagSettings.ColorMode.values()) {
								string = string + ", "+m.name();
							}
							// Each loop pass prepends ", ", so this strips only the leading one:
							// ", BUDDYLIST, CARD, CUSTOM, OFF" becomes "BUDDYLIST, CARD, CUSTOM,
							// OFF".
							string = string.replaceFirst(", ","");
							sender.sendMessage(color+ "Possible Color Modes: "+color2+string);
						}
					}else{
						String string = "";
						for (NameTagSettings.ColorMode mode : NameTagSettings.ColorMode.values()) {
							string = string + ", "+mode.name();
						}
						string = string.replaceFirst(", ","");
						sender.sendMessage(color+ "Possible Color Modes: "+color2+string);
					}
				}
			}
			refresh(p);
			return true;
		}
		return false;
	}
	
	/**
	 * Resends p's tag to every other player in p's world one by one, then makes TagAPI's
	 * single-argument refresh call for p. Does nothing while TAG_API is false.
	 */
	public static void refresh(Player p){
		if(!TAG_API)return;
		for( Player ps : p.getWorld().getPlayers()){
			if(p!=ps){
				TagAPI.refreshPlayer(p,ps);
			}
		}
		TagAPI.refreshPlayer(p);
	}
	
	/**
	 * Same as the Player overload, but looks the player up by name and returns quietly when nobody
	 * by that name is online.
	 */
	public static void refresh(String name){
		if(!TAG_API)return;
		Player p = getMain().getServer().getPlayer(name);
		if(p == null) return;
		for( Player ps : p.getWorld().getPlayers()){
			if(p!=ps){
				TagAPI.refreshPlayer(p,ps);
			}
		}
		TagAPI.refreshPlayer(p);
	}
	
	/**
	 * Each card tag's color is stored under "Card." plus its value, and the values themselves go
	 * into "Card.CardTags" so that load can find those keys again in the same order.
	 */
	@Override
	public void set() {
		config.set("Allow Player Settings",allow_player_choices);
		config.set("Color Mode",mode.name());
		config.set("Card.Key", card_key);
		config.set("Default Color", color_default.name());
		config.set("Buddylist.friends", color_friend.name());
		config.set("Buddylist.pending",color_pending.name());
		config.set("Buddylist.incoming",color_incoming.name());
		List<String> list = new ArrayList<String>();
		for( CardTag tag : this.cardtags ){
			list.add(tag.card_value);
			config.set("Card."+tag.card_value,tag.result.name());
		}
		config.set("Card.CardTags", list);
	}

	/**
	 * The list is cleared first so that tags are not duplicated on reload. An unknown or missing
	 * "Color Mode" makes valueOf throw, and the exception leaves load. The default is chosen again
	 * afterward because the old tag objects are gone.
	 */
	@Override
	public void load() throws Exception {
		cardtags.clear();
		allow_player_choices = config.getBoolean("Allow Player Settings");
		mode = NameTagSettings.ColorMode.valueOf(config.getString("Color Mode"));
		card_key = config.getString("Card.Key");
		
		color_default = getConfigColor("Default Color");
		color_friend = getConfigColor("Buddylist.friends");
		color_pending = getConfigColor("Buddylist.pending");
		color_incoming = getConfigColor("Buddylist.incoming");
		
		for( String s : config.getStringList("Card.CardTags")){
			CardTag t = new CardTag(s,getConfigColor("Card."+s));
			cardtags.add(t);
		}
		for( CardTag tag : this.cardtags ){
			if(tag.card_value.equals("EMPTY")){cardtagdefault=tag;break;}
		}
	}

}
