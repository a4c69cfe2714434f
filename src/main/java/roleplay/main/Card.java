/*
 * Keeps each player's character card as a map from field name to displayed text, and shares one
 * static list of field definitions (format) across all cards. The constructor seeds every field
 * listed in format with a placeholder, displayTo prints a header and then each field in format
 * order, and setData checks a new value against its field's type and limits before storing it.
 * Header texts and the confirmation colours are read from the plugin's FeatureCard instance, and a
 * CUSTOMNAME field also updates the owning User.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Card {
     /**
      * Shared by every card and refilled by FeatureCard.load. A card only gets keys for the fields
      * that were in the list when the card was built.
      */
     public static List<CardData> format = new ArrayList<CardData>();
     public static void initformat(){
	     List<String> gender = new ArrayList<String>();
	     gender.add("Male");
	     gender.add("Female");
	     
	     // The Age constructor takes the maximum first and the minimum second, so ages run from 1
	     // to 120. Gender accepts only the listed words, up to 20 characters.
	     format.add(new CardData("Name",CardData.DataType.CUSTOMNAME).setMaxLength(36));
	     format.add(new CardData("Age",120,1));
	     format.add(new CardData("Appearance",60));
	     format.add(new CardData("Gender", 20, gender));
	     //default fields
     }
    public Map<String, String> data = new HashMap<String,String>();
    public String username;
    public Card(String name){
    	this.username = name;
    	for(CardData cd: format){
    		// Each field starts as the dark grey italic placeholder until setData replaces it.
    		data.put(cd.getName(), "" + ChatColor.DARK_GRAY + ChatColor.ITALIC + "UNSET");
    	}
    }
    public void displayTo(CommandSender sender){
    	// The self header is used only when the sender is a player whose name equals the card's
    	// owner. Anyone else, including the console, gets the other header after
    	// StringTag.translateTags has processed it with the owner's name.
    	if(sender instanceof Player && sender.getName().equals(username))
    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getFeature().headertoself));
    	else
    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', StringTag.translateTags(username, this.getFeature().header)));
    	// Field labels take the owner's colour from User, and values are shown in white.
    	User u = User.getUser(username);
    	for(CardData cd: format){
    		String s = cd.getName();
    	    sender.sendMessage(u.getColor() + s + ": " + ChatColor.WHITE + this.data.get(s));
    	}
    }
    /**
     * Returns true only when the value was stored, and each rejection sends the sender a red
     * message. The key must match a field name exactly. A type not handled below falls through to
     * false with no message.
     */
    public boolean setData(CommandSender cs, User u, String key, String value ){
    	boolean admin = cs.hasPermission("roleplay.admin");
    	CardData cd = this.getCardData(key);
    	if(cd== null){
    		cs.sendMessage(ChatColor.RED + "Cannot find CardData: " + key + ".");
    		return false;
    	}
    	// The admin permission is checked on the sender, not on the card's owner, so an admin can
    	// set protected fields on any card.
    	if( cd.requires_permission && !admin ){
    		cs.sendMessage(ChatColor.RED + "You don't have permission to set that.");
    		return false;
    	}
    	
    	// Example with Age limited to 1..120: "abc" fails to parse, "130" exceeds the maximum and
    	// "0" is below the minimum. For "007" the stored value is the parsed "7", while the
    	// confirmation message echoes the raw "007".
    	if(cd.type == CardData.DataType.INTEGER){
    	    int i;
    	    try{
    		    i = Integer.parseInt(value);
    	    }catch(Exception e){
    	    	cs.sendMessage(ChatColor.RED + "This value must be an Integer between " + cd.min_value + " and " + cd.max_value + ".");
    	    	return false;
    	    }
    	    if(i > cd.max_value){
    	    	cs.sendMessage(ChatColor.RED + "This value cannot exceed the value of " + cd.max_value + ".");
    	    	return false;
    	    }
    	    if(i < cd.min_value){
    	    	cs.sendMessage(ChatColor.RED + "This value must be at least " + cd.min_value + ".");
    	    	return false;
    	    }
    	    this.data.put(key, "" + i);
    	    cs.sendMessage(this.getFeature().color+key+this.getFeature().color2+" set to "+this.getFeature().color+value);
    	    return true;
    	}
    	if(cd.type == CardData.DataType.STRING){
    		if(value.length() > cd.maxlength){
    	    	cs.sendMessage(ChatColor.RED + "This value cannot exceed the length of " + cd.maxlength + ".");
    	    	return false;
    	    }
    		// Whitelist matching ignores case, but the value is stored as typed, so "male" is kept
    		// as "male". An empty whitelist accepts any string within the length limit.
    		if(cd.whitelist.size() > 0){
    			for(String white: cd.whitelist){
    				if(value.equalsIgnoreCase(white)){
    					this.data.put(key, value);
    	    		    cs.sendMessage(this.getFeature().color+key+this.getFeature().color2+" set to \"" + this.getFeature().color+value+this.getFeature().color2+"\"");
    	    		    return true;
    				}
    			}
    			
    			String list = "";
    	    	for(String w : cd.whitelist){
    	    		list += ChatColor.GRAY + ", " + ChatColor.RED + w;
    	    	}
    	    	// Only the leading comma is removed, so "Male" and "Female" print as " Male,
    	    	// Female" with the grey and red colour codes still in place.
    	    	list = list.replaceFirst(",", "");
    	    	cs.sendMessage(ChatColor.RED + "This value must be one of the following:" + list);
    	    	return false;
    		}
    		else{
    			this.data.put(key, value);
	    		cs.sendMessage(this.getFeature().color+key+this.getFeature().color2+" set to \"" + this.getFeature().color+value+this.getFeature().color2+"\"");
	    		return true;
    		}
    	}
    	if(cd.type == CardData.DataType.CUSTOMNAME){
    		if(value.length() > cd.maxlength){
    	    	cs.sendMessage(ChatColor.RED + "This value cannot exceed the length of " + cd.maxlength + ".");
    	    	return false;
    	    }
    		// The name is stored on the card and also pushed to the User as its custom name.
    		this.data.put(key, value);
    		u.setCustomName(value);
    		cs.sendMessage(this.getFeature().color+key+this.getFeature().color2+" set to \"" + this.getFeature().color+value+this.getFeature().color2+"\"");
    		return true;
    	}
    	
		return false;
    }
    /**
     * Does a linear, case-sensitive search of format. If names repeat, the first match wins, and
     * it returns null when nothing matches.
     */
    public static CardData getCardData(String key){
    	for(CardData cd: format){
    		if(cd.getName().equals(key))
    			return cd;
    	}
    	
    	return null;
    }
    
    /**
     * Static, but also reached through instance-style calls in displayTo and setData.
     */
    public static FeatureCard getFeature(){
    	return RoleplayEssentials.instance.feature_card;
    }
    
}
