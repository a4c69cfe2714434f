// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.block;

public enum Action {
	/**
	 * Only one of Bukkit's five actions.
	 */
	RIGHT_CLICK_BLOCK
}
