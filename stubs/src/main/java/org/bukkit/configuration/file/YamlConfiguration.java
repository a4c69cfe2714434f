// Stand-in for the Bukkit API (no registry serves it): loads a configuration from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** Empty for a missing file; for one that can't be read, prints why and gives an empty one. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists()) return config;
		try {
			Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8");
			try {
				Object o = fromYaml(new Yaml().load(r));
				// In this stub a top level that is not a map is dropped silently; Bukkit logs it.
				if (o instanceof Map) config.root = (Map<String, Object>) o;
			} finally {
				r.close();
			}
		} catch (Exception e) {
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
