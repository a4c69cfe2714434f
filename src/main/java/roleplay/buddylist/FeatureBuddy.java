/*
 * Runs the buddylist feature: it answers the buddylist command (add, remove, requests, or showing
 * the list), tells mutual buddies when a player logs in or out, and works out each sender's buddy
 * limit from permission tiers. Each sender's Buddy object comes from their User, and after an add
 * or a remove the nametags of both names are refreshed. Messages, statuses and tiers sit in public
 * fields that set writes to the config and load reads back, so tiers stored in the file only count
 * once load has refilled permissionmap.
 */
package roleplay.buddylist;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import roleplay.main.Feature;
import roleplay.main.StringTag;
import roleplay.main.User;
import roleplay.nametag.FeatureNametag;

public class FeatureBuddy extends Feature{

	public FeatureBuddy() {
		super("Buddylist");
		
		//set the list with the following permission map as an example
		if (!file.exists()){
			permissionmap.add(new PermissionMap("buddylist.default", 5, "&4You have a maximum of {VALUE} buddies at this rank."));
			permissionmap.add(new PermissionMap("buddylist.vip10", 8, "&4You have a maximum of {VALUE} buddies at this rank."));
			permissionmap.add(new PermissionMap("buddylist.vip25", 10, "&4You have a maximum of {VALUE} buddies at this rank."));
			permissionmap.add(new PermissionMap("buddylist.vip50", 15, "&4You have a maximum of {VALUE} buddies at this rank."));
			permissionmap.add(new PermissionMap("buddylist.vip100", 100, "&6Someone's popular. You've reached {VALUE} buddies."));
		}
	}
	/**
	 * Status prefixes use & color codes, which Buddy.displayTo translates before it appends the
	 * buddy's name.
	 */
	public String status_online = "&8[&aONLINE&8] &f";
	public String status_offline = "&8[&cOFFLINE&8] &f";
	public String status_away = "&8[&cAWAY&8] &f";
	public String status_pending = "&8[&7PENDING&8] &f";
	public String status_banned = "&8[&4BANNED&8]&f";
	
	/**
	 * Order matters in getPermissionMap, where the first map with a matching amount wins.
	 */
	List<PermissionMap> permissionmap = new ArrayList<PermissionMap>();
	/**
	 * {VALUE} becomes the number of mutual buddies online when the list is shown.
	 */
	public String header = "&3-Buddylist - {VALUE} Online-";
	
	public String msg_playernoexist = "&cUnable to find that player.";
	public String msg_playernolist = "&cThat player is not on your buddylist.";
	public String word_buddylist = "Buddylist";
	public String word_buddy = "Buddy";
	public String word_buddy_plural = "Buddies";
	
	public String cmd = "buddylist";
	
	public String msg_login = "&7{VALUE} has logged in.";
	public String msg_logout = "&7{VALUE} has logged out.";

	@EventHandler
	public void onLogin(PlayerLoginEvent event){
		
		//get user buddies
		User u = User.getUser(event.getPlayer());
		Buddy b = u.getBuddy();
		
		//notify every online player who is mutual buddies with this user.
		for (Player ps : getMain().getServer().getOnlinePlayers()){
			// isBuddiesWith(Buddy) needs each name to be on the other's list, so one-sided
			// additions send no notice.
			if (User.getUser(ps).getBuddy().isBuddiesWith(b)) {
				ps.sendMessage(StringTag.translateValue(msg_login, u.getName()));
			}
		}
	}
	

	@EventHandler
	public void onQuit(PlayerQuitEvent event){
		User u = User.getUser(event.getPlayer());
		Buddy b = u.getBuddy();
		
		//notify every online player who is mutual buddies with this user.
		for (Player ps : getMain().getServer().getOnlinePlayers()){
			if (User.getUser(ps).getBuddy().isBuddiesWith(b)) {
				ps.sendMessage(StringTag.translateValue(msg_logout, u.getName()));
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, String cmd, String[] args) {
		
		if (cmd.equalsIgnoreCase(this.cmd)){
			
			Buddy b = User.getUser(sender).getBuddy();
			
			if (args.length > 0){
				String a0 = args[0];
				// A missing second argument becomes an empty string, so "add" with no name gets the
				// help.
				String a1 = "";
				if (args.length > 1 ){
					a1 = args[1];
				}
				
				if (a0.equalsIgnoreCase("add") && !a1.isEmpty()) {
					// getMax gives the largest amount among the tiers the sender holds, or 0 if
					// none; holding buddylist.default and buddylist.vip10 gives 8, so an add with
					// 8 names already listed is refused with the vip10 message.
					int max = b.getMax(sender);
					if (b.getBuddies().size() >= max){
						sender.sendMessage(StringTag.translateValue(getPermissionMap(max), String.valueOf(max)));
						return true;
					}
					
					// addBuddy returns false only when the name is already on the list; the name
					// is not checked against known players here.
					if (b.addBuddy(a1)) {
						sender.sendMessage(color + word_buddy + " added!");
						
						//update
						FeatureNametag.refresh(a1);
						FeatureNametag.refresh(sender.getName());
					} else {
						sender.sendMessage(StringTag.translate(msg_playernoexist));
					}
				} else if (a0.equalsIgnoreCase("remove")) {
					// removeBuddy tries the exact name first and then the offline player's current
					// name, so a renamed buddy can still be removed.
					if (b.removeBuddy(a1)) {
						sender.sendMessage(color + word_buddy + " removed.");
						
						//update
						FeatureNametag.refresh(a1);
						FeatureNametag.refresh(sender.getName());
					} else {
						sender.sendMessage(StringTag.translate(msg_playernolist));
					}
				} else if (a0.equalsIgnoreCase("requests")) {
					String name = sender.getName();
					String string = "";
					// Lists every user whose list holds the sender's name, mutual buddies
					// included.
					for (User u : User.getUsers()) {
						if (u.getBuddy().hasAdded(name)) {
							string = (string + ", " + u.name);
						}
					}
					
					// Each name was added with a leading separator, so dropping the first one
					// turns ", A, B" into "A, B"; with no matches the string stays empty.
					string = string.replaceFirst(", ", "");
					
					sender.sendMessage(color + "Incoming Requests: " + color2 + string);
				} else {
					displayHelp(sender);
				}
			} else {
				b.displayTo(sender);
			}
			
		}
		
		return false;
	}

	/**
	 * Get a message based on the permission map and initial max amount of buddies we gave to the player.
	 * 
	 * @param max the maximum amount of buddies
	 * @return the message of the matching permission map, or the default message
	 */
	public String getPermissionMap(int max) {
		// Because max came from getMax, it normally equals the amount of a held tier; with max 0
		// and no tier of amount 0, the default message is returned.
		for (PermissionMap map : permissionmap){
			if (map.amount == max){
				return map.maxmsg;
			}
		}
		
		return PermissionMap.defaultmaxmsg;
	}

	public void displayHelp(CommandSender sender) {
		sender.sendMessage(color + word_buddylist + " Commands:");
		sender.sendMessage(color2 + "/" + cmd + " add - Adds a player to your " + word_buddylist.toLowerCase());
		sender.sendMessage(color2 + "/" + cmd + " remove - Removes a player from your " + word_buddylist.toLowerCase());
		sender.sendMessage(color2 + "/" + cmd + " requests - Shows incoming " + word_buddy + " requests");
	}

	@Override
	public void set(){
		
		config.set("Msg.Header", header);
		config.set("Status.Online", status_online);
		config.set("Status.Offline", status_offline);
		config.set("Status.Away", status_away);
		config.set("Status.Pending", status_pending);
		config.set("Status.Banned" , status_banned);
		
		List<String> list = new ArrayList<String>();		//set up a list of permission maps so they can be retrieved from the config.
		
		for (PermissionMap map : permissionmap){
			list.add(map.permission);
			// Permission names contain dots, so each one becomes a nested path under these
			// sections; load builds the same path, so the values round-trip.
			config.set("Permission.Buddylist Size." + map.permission, map.amount);
			config.set("Permission.Buddylist Maxmsg." + map.permission, map.maxmsg);
		}
		
		config.set("Permission.List", list);
		config.set("Command", cmd);
		config.set("Word.Buddy Single", word_buddy);
		config.set("Word.Buddy Plural", word_buddy_plural);
		config.set("Word.Buddy List", word_buddylist);
		config.set("Msg.Login", msg_login);
		config.set("Msg.Logout", msg_logout);
		config.set("Msg.Player Not Exist", msg_playernoexist);
		config.set("Msg.Player Not Buddy", msg_playernolist);
		
	}
	
	@Override
	public void load() throws Exception{
		
		// Cleared first so that reloading does not append the tiers a second time.
		permissionmap.clear();
		header = config.getString("Msg.Header");
		status_online = config.getString("Status.Online");
		status_offline = config.getString("Status.Offline");
		status_away = config.getString("Status.Away");
		status_pending = config.getString("Status.Pending");
		status_banned = config.getString("Status.Banned");
		
		List<String> list = config.getStringList("Permission.List");
		
		for (String s : list){
			// A tier with no size entry reads as 0 through getInt's default.
			permissionmap.add(new PermissionMap(s, config.getInt("Permission.Buddylist Size." + s), config.getString("Permission.Buddylist Maxmsg." + s)));
		}
		
		cmd = config.getString("Command");
		word_buddy = config.getString("Word.Buddy Single");
		word_buddy_plural = config.getString("Word.Buddy Plural");
		word_buddylist = config.getString("Word.Buddy List");
		
		msg_login = config.getString("Msg.Login");
		msg_logout = config.getString("Msg.Logout");
		msg_playernoexist = config.getString("Msg.Player Not Exist");
		msg_playernolist = config.getString("Msg.Player Not Buddy");
		
	}
}
