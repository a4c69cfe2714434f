// Stand-in for the Bukkit API (no registry serves it): the potion effects the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, CONFUSION;

	public String getName() {
		return name();
	}

	/** The type of that name, case ignored, or null. */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType t : values()) {
			if (t.name().equalsIgnoreCase(name)) return t;
		}
		return null;
	}
}
