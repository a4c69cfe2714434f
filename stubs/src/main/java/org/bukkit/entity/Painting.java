// Stand-in for the Bukkit API (no registry serves it): a painting hung on a block's side.
package org.bukkit.entity;

import org.bukkit.Location;

public class Painting extends Entity {
	public Painting(Location location) {
		super(location);
	}
}
