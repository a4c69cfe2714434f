// Stand-in for the Bukkit API (no registry serves it): an object saved in a configuration as the
// map that serialize() gives, and read back through a constructor taking that map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
	Map<String, Object> serialize();
}
