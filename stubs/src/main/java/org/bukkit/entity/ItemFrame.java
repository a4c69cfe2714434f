// Stand-in for the Bukkit API (no registry serves it): an item frame hung on a block's side.
package org.bukkit.entity;

import org.bukkit.Location;

public class ItemFrame extends Entity {
	public ItemFrame(Location location) {
		super(location);
	}
}
