/*
 * Holds one user's name tag preferences: the coloring mode and custom-name display.
 */
package roleplay.nametag;

public class NameTagSettings {
	public static enum ColorMode{
		BUDDYLIST, CARD, CUSTOM, OFF
	};
	public boolean custom_names = true;
	public ColorMode color_mode = ColorMode.CUSTOM;
}
