/*
 * Fills placeholder tags in configured messages and converts & color codes to chat colors;
 * translateTags resolves name, display name and color from a user, translateValue a single value.
 */
package roleplay.main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;

public class StringTag {
	public static final String NULL = "";
	
	public static String USERNAME = "{NAME}";
	public static String DISPLAYNAME = "{DISPLAYNAME}";
	public static String COLOR = "{COLOR}";
	public static String VALUE = "{VALUE}";
	
	/**
	 * Example: "&e{DISPLAYNAME}" for a known user whose displayname is Bard becomes yellow "Bard";
	 * for an unknown name the display name and color tags become empty, while {NAME} is always
	 * replaced by the given username.
	 */
	public static String translateTags(String username, String string){
		string = StringUtils.replace(string, USERNAME, username);
		User u = User.getUser(username);
		if(u != null){
			string = StringUtils.replace(string,DISPLAYNAME, u.displayname);
			string =  StringUtils.replace(string, COLOR, u.getColor() + "");
		}
		else{ 
			string = StringUtils.replace(string, COLOR, NULL);
			string = StringUtils.replace(string, DISPLAYNAME, NULL);
		}
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	public static String translateValue(String string, String value){
		string = StringUtils.replace(string, VALUE, value);
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	public static String translate(String string){
		return ChatColor.translateAlternateColorCodes('&', string);
	}
}
