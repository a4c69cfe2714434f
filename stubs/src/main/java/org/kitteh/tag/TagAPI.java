// Stand-in for TagAPI (no registry serves it): sends a player's name tag to viewers, each through a
// PlayerReceiveNameTagEvent, and prints the tag each viewer is shown.
package org.kitteh.tag;

import org.bukkit.entity.Player;

public class TagAPI {
	/** Sends the tag to every other online player in the named player's world. */
	public static void refreshPlayer(Player named) {
		for (Player viewer : named.getWorld().getPlayers()) {
			if (viewer != named) refreshPlayer(named, viewer);
		}
	}

	public static void refreshPlayer(Player named, Player viewer) {
		PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(viewer, named);
		named.getServer().getPluginManager().callEvent(event);
		named.getServer().print("[world] " + viewer.getName() + " sees " + named.getName() + " as " + event.getTag());
	}
}
