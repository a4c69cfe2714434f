// Stand-in for the Bukkit API (no registry serves it): a tree of sections addressed by dotted paths,
// saved as block-style YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/** The header written above the YAML. */
	public class Options {
		private String header;

		public Options header(String header) {
			this.header = header;
			return this;
		}
	}

	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	/** The value or section at the path, or null. */
	@SuppressWarnings("unchecked")
	public Object get(String path) {
		// An empty path gives null in this stub; Bukkit gives the section itself.
		Object o = root;
		for (String key : path.split("\\.")) {
			if (!(o instanceof Map)) return null;
			o = ((Map<String, Object>) o).get(key);
		}
		return o;
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object o = section.get(keys[i]);
			if (!(o instanceof Map)) {
				if (value == null) return;
				o = new LinkedHashMap<String, Object>();
				section.put(keys[i], o);
			}
			section = (Map<String, Object>) o;
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null || o instanceof Map ? null : String.valueOf(o);
	}

	/** The text at the path, or def when there is none. */
	public String getString(String path, String def) {
		String s = getString(path);
		return s == null ? def : s;
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object o = get(path);
		return o instanceof Boolean && (Boolean) o;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object o = get(path);
		if (o instanceof List) {
			for (Object e : (List<?>) o) {
				if (e != null && !(e instanceof Map)) list.add(String.valueOf(e));
			}
		}
		return list;
	}

	/** Writes the header as "# " lines, then the YAML; makes missing parent folders. */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n", -1)) {
				text.append("# ").append(line).append('\n');
			}
		}
		text.append(new Yaml(o).dump(plain(root)));
		Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			w.write(text.toString());
		} finally {
			w.close();
		}
	}

	/** The tree as YAML can write it: a serializable object becomes its map beside "==". */
	private static Object plain(Object o) {
		if (o instanceof ConfigurationSerializable) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, o.getClass().getName());
			map.putAll(((ConfigurationSerializable) o).serialize());
			o = map;
		}
		if (o instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				map.put(String.valueOf(e.getKey()), plain(e.getValue()));
			}
			return map;
		}
		if (o instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object e : (List<?>) o) {
				list.add(plain(e));
			}
			return list;
		}
		return o;
	}

	/** The tree from what YAML read: a map naming a class under "==" becomes that object. */
	@SuppressWarnings("unchecked")
	protected static Object fromYaml(Object o) {
		if (o instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				map.put(String.valueOf(e.getKey()), fromYaml(e.getValue()));
			}
			if (map.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) {
				return ConfigurationSerialization.deserializeObject(map);
			}
			return map;
		}
		if (o instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object e : (List<?>) o) {
				list.add(fromYaml(e));
			}
			return list;
		}
		return o;
	}
}
