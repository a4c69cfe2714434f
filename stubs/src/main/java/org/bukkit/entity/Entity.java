// Stand-in for the Bukkit API (no registry serves it): something in the stand-in world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

/**
 * Holds a location and one passenger, and logs removal, seating and ejection through the server's
 * print; remove logs only if the entity was in the world's list.
 */
public class Entity {
	protected Location location;
	private boolean dead;
	private Entity passenger;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Server getServer() {
		return getWorld().getServer();
	}

	public boolean isDead() {
		return dead;
	}

	/** Takes the entity out of the world. */
	public void remove() {
		dead = true;
		if (getWorld().entities.remove(this)) getServer().print("[world] removed " + this);
	}

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		getServer().print("[world] " + passenger + " sits on " + this);
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean eject() {
		if (passenger == null) return false;
		getServer().print("[world] " + passenger + " stands up from " + this);
		passenger = null;
		return true;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName().replaceAll("(.)([A-Z])", "$1_$2").toUpperCase() + " at " + location;
	}
}
