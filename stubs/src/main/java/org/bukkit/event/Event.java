// Stand-in for the Bukkit API (no registry serves it): the base of the events; a handler may cancel
// one, and the server then leaves out what would follow it.
package org.bukkit.event;

public abstract class Event {
	/**
	 * Any event can be cancelled in this stub; Bukkit allows it only for Cancellable events.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
