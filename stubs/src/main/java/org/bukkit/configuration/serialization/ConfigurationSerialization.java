// Stand-in for the Bukkit API (no registry serves it): the classes that a configuration may read
// back from a map that names them under "==".
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {
	public static final String SERIALIZED_TYPE_KEY = "==";
	private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<String, Class<? extends ConfigurationSerializable>>();

	public static void registerClass(Class<? extends ConfigurationSerializable> type) {
		classes.put(type.getName(), type);
	}

	/** Builds the registered class named in the map through its Map constructor. */
	public static ConfigurationSerializable deserializeObject(Map<String, Object> map) {
		Class<? extends ConfigurationSerializable> type = classes.get(map.get(SERIALIZED_TYPE_KEY));
		if (type == null) throw new IllegalArgumentException("Specified class does not exist ('" + map.get(SERIALIZED_TYPE_KEY) + "')");
		try {
			// Only the Map constructor is tried; Bukkit also tries deserialize and valueOf.
			return type.getConstructor(Map.class).newInstance(map);
		} catch (Exception e) {
			throw new IllegalArgumentException("Could not deserialize " + type.getName(), e);
		}
	}
}
