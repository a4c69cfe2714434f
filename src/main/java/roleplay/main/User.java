/*
 * Holds per-player roleplay data (color, name tag settings, card fields, buddy list, death storage
 * items) and persists it in UserData.yml, one top-level section per player name. Each constructor
 * registers the new user in the static users map, keyed by exact name, while lookups compare names
 * case-insensitively. init must run before loadAll and saveAll, which use the static file and
 * config; loadAll creates users only for names already saved, and others appear on demand through
 * getUser(CommandSender).
 */
package roleplay.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import roleplay.buddylist.Buddy;
import roleplay.nametag.NameTagSettings;

public class User {
	/**
	 * Keyed by the name as first seen; a second user with the same exact name replaces the first
	 * entry.
	 */
	public static Map<String, User> users = new HashMap<String, User>();
	
	public static FileConfiguration config;
	public static File file;
	
	public static void init(){
		file = new File(RoleplayEssentials.instance.getDataFolder(), "UserData.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}
	
	private User(OfflinePlayer p){
		name = p.getName();
		displayname = p.getName();
		users.put(p.getName(), this);
	}
	
	private User(CommandSender s){
		name = s.getName();
		displayname = s.getName();
		users.put(s.getName(), this);
	}
	
	public String name;
	
	@Override
	public String toString(){
		return name;
	}
	
	public String getName(){
		return name;
	}
	
	private String prefix(){
		return name + ".";
	}
	
	public Player getPlayer(){
		return RoleplayEssentials.instance.getServer().getPlayer(name);
	}

	public OfflinePlayer getOfflinePlayer(){
		return RoleplayEssentials.instance.getServer().getOfflinePlayer(name);
	}
	
	/**
	 * Linear, case-insensitive scan; when nothing matches, a new User is created and registered,
	 * so the result is never null.
	 */
	public static User getUser(CommandSender sender){
		User u = null;
		for(String name: users.keySet()){
			if(name.equalsIgnoreCase(sender.getName())){
				u = users.get(name);
				break;
			}
		}
		if(u == null) u = new User(sender);
		return u;
	}
	
	/**
	 * Same scan as above, but returns null instead of creating a user.
	 */
	public static User getUser(String username){
		for(String name:users.keySet()){
			if(name.equalsIgnoreCase(username)){
				return users.get(name);
			}
		}
		
		return null;
	}
	
	public static void saveAll(){
		// Each user's values are copied into the shared config first, so a single save writes all
		// users.
		for(User u: users.values()){
			u.set();
		}
		
		try {
			config.save(file);
			System.out.println("User Data Saved.");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void loadAll(){
		// With no file there is nothing to read, and no users are created.
		if(!file.exists()) return;
		for(OfflinePlayer o: getMain().getServer().getOfflinePlayers()){
			if(config.contains(o.getName())){
				new User(o);
			}
		}
		// Console data lives under the key Console and is loaded only when that section exists.
		if(config.contains("Console"))
			new User(User.getMain().getServer().getConsoleSender());
		for(User u: users.values()){
			try {
				u.load();
			} catch (Exception e) {
				System.out.println("Failed to load data for " + u.name + "!") ;
			}
		}
	}
	
	
	public String displayname;
	public ChatColor color = ChatColor.GREEN;
	
	public Card card;
	public Card getCard(){
		if(card == null){
			card = new Card(name);
		}
		return card;
	}
	
	public Buddy buddy;
	public Buddy getBuddy(){
		if(buddy == null)
			buddy = new Buddy(name);
		
		return buddy;
	}
	public boolean buddylist_on_login = true;
	
	public void update(Player player){
		displayname = player.getCustomName();
	}
	
	protected NameTagSettings nts = new NameTagSettings();
	public NameTagSettings getNameTagSettings(){
		return nts;
	}
	
	public List<ItemStack> death_storage = new ArrayList<ItemStack>();
	
	/**
	 * Keys follow "<name>.<field>", e.g. user alex stores its color under alex.color, and a card
	 * field named Age would go under alex.card.Age; getCard creates the card if missing, so the
	 * loop always has one to read.
	 */
	public void set(){
		config.set(prefix() + "color", color.name());		
		config.set(prefix() + "nametag.custom names", nts.custom_names);
		config.set(prefix() + "nametag.color mode", nts.color_mode.name());
		
		if(getCard() != null){
			for(CardData cd:Card.format){
				String s = cd.getName();
				config.set(prefix() + "card." + s, card.data.get(s));
			}
		}
		
		config.set(prefix() + "buddy.list", getBuddy().getBuddies());
		config.set(prefix() + "buddy.onlogin", buddylist_on_login);
	}
	
	public void load() throws Exception{
		try{
			try{
				// An absent or unknown color name is ignored and the current color, green by
				// default, stays.
				color = ChatColor.valueOf(config.getString(prefix() + "color").toUpperCase());
			}catch(Exception e){}
			
			nts.custom_names = config.getBoolean(prefix() + "nametag.custom names");
			// A missing color mode makes valueOf throw, which the outer catch reports, so the card
			// and buddy data after it are not loaded.
			nts.color_mode = NameTagSettings.ColorMode.valueOf(config.getString(prefix() + "nametag.color mode"));
			
			card = new Card(name);
			for(CardData cd:Card.format){
				String s = cd.getName();
				if(config.contains(prefix() + "card." + s)){
					Object o = config.get(prefix() + "card." + s);
					// Card fields saved as numbers come back as Integer and are turned into
					// strings; other values are cast to String.
					if(o instanceof Integer){
						card.data.put(s, String.valueOf(o));
					}
					else
						card.data.put(s, (String)o);
				}
			}
			
			buddy = new Buddy(name);
			buddy.setBuddies(config.getStringList(prefix() + "buddy.list"));
			buddylist_on_login = config.getBoolean(prefix() + "buddy.onlogin");
		}catch(Exception e){
			System.out.println("Could not load data for " + getName() + "!");
			e.printStackTrace();
		}
	}
		
	/**
	 * Falls back to white, and stores it, when color has been set to null.
	 */
	public ChatColor getColor(){
		if(color == null)
			color = ChatColor.WHITE;
		return color;
	}
	
	/**
	 * Requires the player to be online, since getPlayer finds only online players; the name above
	 * the head is shown only when the card feature allows custom names.
	 */
	public void setCustomName(String value){
		displayname = value;
		getPlayer().setDisplayName(displayname);
		if(getMain().feature_card.custom_names_enabled){
			getPlayer().setCustomName(displayname);
			getPlayer().setCustomNameVisible(true);
		}
	}
	
	public static RoleplayEssentials getMain(){
		return RoleplayEssentials.instance;
	}
	
	public static Collection<User> getUsers(){
		return users.values();
	}
}
