/*
 * Pairs one card value with the chat color used for name tags showing it.
 */
package roleplay.nametag;

import org.bukkit.ChatColor;

public class CardTag {
	public String card_value;
	public ChatColor result;
	public CardTag(String card_value,ChatColor replace_color) {
		this.card_value = card_value;
		this.result = replace_color;
	}
}
