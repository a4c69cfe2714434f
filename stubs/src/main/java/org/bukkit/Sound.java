// Stand-in for the Bukkit API (no registry serves it): the sounds the plug-in names.
package org.bukkit;

public enum Sound {
	BREATH
}
