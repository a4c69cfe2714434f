package roleplay.buddylist;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import roleplay.main.Feature;
import roleplay.main.RoleplayEssentials;
import roleplay.main.StringTag;
import roleplay.main.User;

/**
 * Per-user buddylist: the names this user has added. A buddy counts as mutual only when both
 * users' lists contain each other's names.
 */
public class Buddy {
	
	/*
	 * This class will contain information on players who have added another player to their buddylist.
	 */
	private String name;
	private List<String> buddynames = new ArrayList<String>();				//holds the names of the buddies.
	public boolean onlogin = true;

	public Buddy(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
	
	public List<String> getBuddies(){
		return buddynames;
	}
	
	//Used to load in buddylist
	public void setBuddies(List<String> list){
		// Keeps the passed list itself, so later adds and removes change the caller's list too.
		buddynames = list;
	}
	
	/*
	 * Adds a buddy name to the buddylist if it isn't on it yet.
	 */
	public boolean addBuddy(String name){
		// Matching is exact and case-sensitive, so names differing only in case are stored as
		// separate entries.
		if (!buddynames.contains(name)){
			buddynames.add(name);
			return true;
		}
		return false;
	}
	
	/*
	 * Removes the player's name from the buddylist.
	 */
	public boolean removeBuddy(OfflinePlayer p){

		// Looks up the player's current name, so an entry stored under an old name is not found
		// here.
		if (buddynames.contains(p.getName())){
			buddynames.remove(p.getName());
			return true;
		}
		
		return false;
	}
	
	/*
	 * Checks if this buddy and the sender have added each other.
	 * 
	 * Please use this method when detecting who can see a player's buddylist status, or if they are not on the buddylist, they should be prompted to send a request.
	 */
	public boolean isBuddiesWith(CommandSender sender){
		
		if (buddynames.contains(sender.getName())){		//check the sender as being on my list first, so on the next step we don't get an unnecessary null player
			try {
				// getUser may return null or a user without a buddy, and the catch turns that into
				// "not buddies".
				if (User.getUser(sender.getName()).getBuddy().buddynames.contains(name)){		//check if this target also has me on his list.
					return true;
				}
			} catch (Exception e){
				//In case we don't find the recipient's profile.
			}
		}
		return false;
	}
	
	//Overloaded method for when all we have is a string.
	public boolean isBuddiesWith(String name){
		// Unlike the CommandSender overload, nothing catches a missing profile here, so a name
		// with no user throws.
		if (buddynames.contains(name) && User.getUser(name).getBuddy().buddynames.contains(this.name)){
			return true;
		}
		return false;
	}

	public boolean removeBuddy(String string) {
		if (buddynames.contains(string)){
			buddynames.remove(string);
			return true;
		}
		
		//In case the buddy has been renamed
		OfflinePlayer op = Feature.getMain().getServer().getOfflinePlayer(string);
		if (op != null) {
			return buddynames.remove(op.getName());
		}
		
		return false;
	}

	public int getMax(CommandSender sender) {
		int max = 0;
		
		// Takes the highest amount among all granted permissions, not the first match. With both
		// default (5) and vip25 (10) granted, max is 10. With no matching permission, max is 0 and
		// every add is refused.
		for (PermissionMap map : getParrent().permissionmap){
			if (sender.hasPermission(map.permission)){
				if (map.amount > max)
					max = map.amount;
			}
		}
		return max;
	}

	/*
	 * Clear everything that's ok to wipe.
	 */
	public void reset(){
		buddynames = new ArrayList<String>();
	}
	
	public static RoleplayEssentials getMain(){
		return RoleplayEssentials.instance;
	}
	
	public static FeatureBuddy getParrent(){
		return RoleplayEssentials.instance.feature_buddy;
	}

	/*
	 * Print out the entire buddylist based on information we have loaded.
	 * 
	 * Called from {@code FeatureBuddy#onCommand(CommandSender, String, String[])}
	 */
	public void displayTo(CommandSender sender) {
		
		int online_amount = 0;
		List<String> msgs = new ArrayList<String>();

		for (String name : buddynames){
			// Names with no loaded profile keep this pending status and are shown as stored.
			String string = getParrent().status_pending;
			User u = User.getUser(name);
			
			if (u != null){
				// Displays the profile's stored name in place of the list entry.
				name = u.getName();				//Use the name stored in the user's profile.
				OfflinePlayer op = u.getOfflinePlayer();
				// A ban takes precedence over online or mutual state.
				if (op.isBanned()){
					string = getParrent().status_banned;			//Override the status to the banned one.
				} else if (isBuddiesWith(name)){
					if (op.isOnline()){
						string = getParrent().status_online;
						online_amount++;
					} else {
						string = getParrent().status_offline;
					}
				} else {
					string = getParrent().status_pending;		//show him as pending.
				}
			}
			
			msgs.add(ChatColor.translateAlternateColorCodes('&', string) + name);
		}
		
		//Show the header now we know the number online.
		sender.sendMessage(StringTag.translateValue(getMain().feature_buddy.header, String.valueOf(online_amount)));
		
		for (String msg : msgs){
			sender.sendMessage(msg);
		}
		
	}

	
	//Overloaded method for when we want to check two buddies in particular. Will use their unique names to compare.
	public boolean isBuddiesWith(Buddy buddy) {
		// Both sides are checked, so a one-way add never counts.
		if (buddynames.contains(buddy.name) && buddy.buddynames.contains(name)){
			return true;
		}
		return false;
	}

	public boolean hasAdded(String n) {
		if (buddynames.contains(n)) {
			return true;
		}
		return false;
	}
}
