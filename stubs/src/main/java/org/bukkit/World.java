// Stand-in for the Bukkit API (no registry serves it): the stand-in server's one world. Its time
// starts at 0 and advances with the server's clock.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Keeps one Block per coordinate, made on first lookup; a biome never set reads as PLAINS, and
 * getEntitiesByClass searches the entity list plus the online players.
 */
public class World {
	private final Server server;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final Map<String, Biome> biomes = new HashMap<String, Biome>();
	/** Every entity but the players. */
	public final List<Entity> entities = new ArrayList<Entity>();
	public long time;
	public boolean storm;

	public World(Server server) {
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public long getTime() {
		return time % 24000;
	}

	public boolean hasStorm() {
		return storm;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		Block b = blocks.get(key);
		if (b == null) {
			b = new Block(this, x, y, z);
			blocks.put(key, b);
		}
		return b;
	}

	public Biome getBiome(int x, int z) {
		Biome b = biomes.get(x + " " + z);
		return b == null ? Biome.PLAINS : b;
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(x + " " + z, biome);
	}

	public List<Player> getPlayers() {
		return server.getOnlinePlayers();
	}

	public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
		List<Entity> all = new ArrayList<Entity>(entities);
		all.addAll(getPlayers());
		List<T> list = new ArrayList<T>();
		for (Entity e : all) {
			if (type.isInstance(e)) list.add(type.cast(e));
		}
		return list;
	}
}
