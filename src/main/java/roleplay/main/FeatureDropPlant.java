/*
 * Turns dropped or despawning item entities into placed blocks. It keeps a list of DropPlant
 * rules, each linking an item material to a block. The constructor fills the list with defaults
 * only when the config file is absent. The list is written to and read back from config under
 * "Plant.<item material>". When a matching item is dropped or spawned and its rule is timed, a
 * delayed task plants it later; on despawn the item is planted at once. In both cases planting
 * needs the item to be supported.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class FeatureDropPlant extends Feature {

	public FeatureDropPlant() {
		super("Drop Planting");
		// Defaults are built only when no config file exists; otherwise the list is left for
		// load() to fill.
		if (!file.exists()) {
			// Only this rule sets a planting time in the constructor; the others have none set
			// here.
			plants.add(new DropPlant(Material.SEEDS, Material.CROPS)
					.addSupportingMaterial(Material.SOIL).setPlantingTime(5));		
			plants.add(new DropPlant(Material.PUMPKIN_SEEDS, Material.PUMPKIN_STEM)
					.addSupportingMaterial(Material.SOIL));
			plants.add(new DropPlant(Material.POTATO_ITEM, Material.POTATO)
					.addSupportingMaterial(Material.SOIL));
			plants.add(new DropPlant(Material.CARROT_ITEM, Material.CARROT)
					.addSupportingMaterial(Material.SOIL));
			plants.add(new DropPlant(Material.SUGAR_CANE, Material.SUGAR_CANE_BLOCK)
					.addSupportingMaterial(Material.SOIL)
					.addSupportingMaterial(Material.DIRT)
					.addSupportingMaterial(Material.GRASS));
			plants.add(new DropPlant(Material.SAPLING, Material.SAPLING)
					.addSupportingMaterial(Material.DIRT)
					.addSupportingMaterial(Material.GRASS));
		}
		setUsage("Drop Planting is a strong game mechanic changing feature, but very easy to use. "
				+ "When an item is dropped or disappears, it can place a block.\n"
				+ "The values used for these settings are based off their enum values. You can find "
				+ "this in the MATERIALS.txt");
    }

	/**
	 * Field initializers run before the constructor body, so this list already exists when the
	 * constructor adds to it.
	 */
	public List<DropPlant> plants = new ArrayList<DropPlant>();
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		final DropPlant d = getDropPlant(event.getItemDrop());
		if (d != null && d.isTimed()) {
			// The delay is in ticks at 20 per second, so a time of 5 becomes a delay of 100 ticks.
			if (d.getTime() >= 300) return; //Skip times of 300 seconds or more
			final Item i = event.getItemDrop();
			getMain().getServer().getScheduler().scheduleSyncDelayedTask(getMain(), new Runnable() {
		        public void run() {
		        	if (i == null || i.isDead()) return; //Stop if the item is set to be removed
		        	if (d.isSupported(i)) d.performPlant(i);
		        }
		    }, d.getTime() * 20);
		}
	}
	
	/**
	 * Same scheduling as onDrop, but for items spawned in any way, not only player drops.
	 */
	@EventHandler
	public void onSpawn(ItemSpawnEvent event) {
		final DropPlant d = getDropPlant(event.getEntity());
		if (d != null && d.isTimed()) {
			if (d.getTime() >= 300) return; //Skip times of 300 seconds or more
			final Item i = event.getEntity();
			getMain().getServer().getScheduler().scheduleSyncDelayedTask(getMain(), new Runnable() {
		        public void run() {
		        	if (i == null || i.isDead()) return; //Stop if the item is set to be removed
		        	if (d.isSupported(i)) d.performPlant(i);
		        }
		    }, d.getTime() * 20);
		}
	}
	
	@EventHandler
	public void onItemDisappear(ItemDespawnEvent event) {
		// Despawn ignores the planting time and plants straight away when the item is supported.
		DropPlant d = getDropPlant(event.getEntity());
		if (d != null) {
			Item i = event.getEntity();
			if (d.isSupported(i)) d.performPlant(i);
		}
	}
	
	/**
	 * Scans in list order and returns the first rule for the item's material, so a later rule for
	 * the same material is never used; returns null when no rule matches.
	 */
	public DropPlant getDropPlant(Item i) {
		for (DropPlant d : plants) {
			if (d.isMaterial(i.getItemStack().getType())) return d;
		}
		return null;
	}
	
	@Override
	public void set() {
		setDefaults();
		for (DropPlant dp : plants) {
			// For example, the seeds rule writes "Plant.SEEDS.Block" = "CROPS".
			String s = "Plant."+dp.getMaterialItem().name()+".";
			config.set(s+"Block", dp.getMaterialBlock().name());
			config.set(s+"Plant Time", dp.getTime());
			config.set(s+"Check if Block is Empty", dp.checkempty);
			List<String> sm = new ArrayList<String>();
			for (Material m : dp.supporting_mat) sm.add(m.name());
			config.set(s+"Supporting Materials", sm);
		}
	}

	@Override
	public void load() {
		// Clearing first means only entries found in the config remain, replacing the constructor
		// defaults.
		plants.clear();
		// Probes every Material name as a key, so the loaded list follows enum order, not file
		// order.
		for (Material m : Material.values()) {
			String s = m.name();
			if (config.contains("Plant."+s)) {
				// A bad entry, such as an unknown block name, is reported and skipped while the
				// others still load.
				try {
					DropPlant dp = new DropPlant(s, config.getString("Plant."+s+".Block"));
					dp.setPlantingTime( config.getInt("Plant."+s+".Plant Time") );
					dp.setSupportingMats( config.getStringList("Plant."+s+".Supporting Materials") );
					dp.checkempty = config.getBoolean("Plant."+s+".Check if Block is Empty");
					plants.add(dp);					
				} catch (Exception e) {
					System.out.println("ERROR: Failed to load "+s+" as a DropPlant!!!");
				}
			}
		}
	}
}
