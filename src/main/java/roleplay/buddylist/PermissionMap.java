/*
 * Pairs a permission node with the buddy limit it grants and the message sent once that limit is
 * reached.
 */
package roleplay.buddylist;

public class PermissionMap {
	public static final String defaultmaxmsg = "&6You've reached your limit of {VALUE} buddies.";
	public String permission;
	public int amount;
	public String maxmsg;
	
	public PermissionMap(String permission, int amount, String maxmsg){
		this.permission = permission;
		this.amount = amount;
		this.maxmsg = maxmsg;
	}
}
