// Stand-in for TagAPI (no registry serves it): a viewer is about to be shown the named player's tag.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerReceiveNameTagEvent extends PlayerEvent {
	private final Player named;
	private String tag;

	public PlayerReceiveNameTagEvent(Player viewer, Player named) {
		super(viewer);
		this.named = named;
		this.tag = named.getName();
	}

	public Player getNamedPlayer() {
		return named;
	}

	public String getTag() {
		return tag;
	}

	public boolean setTag(String tag) {
		this.tag = tag;
		return true;
	}
}
