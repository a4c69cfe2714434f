/*
 * Runs a repeating check that applies each online player's biome weather effects, and keeps the
 * biome and clothing settings in the feature's config. start() seeds example clothing and biomes
 * when no config file exists, then calls run() once. run() hands each player standing in a
 * registered biome to that CustomBiome's performOn, then reschedules itself. set() writes rate,
 * biome and clothing values under the same keys load() reads back. The biomes map is filled by the
 * CustomBiome constructor, while clothing is shared through a static list.
 */
package roleplay.biome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

import roleplay.main.Feature;
import roleplay.main.FeatureRunnable;

/**
 * For managing weather effects on the Player by biome type
 *
 */
public class FeatureBiome extends Feature implements FeatureRunnable, Runnable {

    public FeatureBiome() {
        super("Biomes");
    }

    /**
     * Base delay in ticks between runs; rate_random adds 0 to 54 more after the cast to long, so
     * with these values each pass waits 100 to 154 ticks.
     */
    public int rate = 100;
    public int rate_random = 55;

    /**
     * Keyed by biome; each CustomBiome constructor puts itself here, so a second biome built for
     * the same Biome replaces the first.
     */
    public Map<Biome, CustomBiome> biomes = new HashMap<Biome, CustomBiome>();

    /**
     * Static, so entries persist across instances; load() replaces them with the config's.
     */
    public static List<Clothing> clothing = new ArrayList<Clothing>();

    /**
     * Calls run() once, and run() keeps rescheduling itself, so a second call would start a second
     * loop.
     */
    @Override
    public void start() {
        //BUILD FROM EXAMPLES
        if (!file.exists()) {
            // Each armor slot holding AIR subtracts 3 from warmth, while a full leather set sums
            // 12+8+10+8 = 38, reaching the default warmth_max.
            clothing.add(new Clothing(Material.AIR, -3));
            clothing.add(new Clothing(Material.IRON_BOOTS, -8));
            clothing.add(new Clothing(Material.GOLD_BOOTS, -8));
            clothing.add(new Clothing(Material.DIAMOND_BOOTS, -8));
            clothing.add(new Clothing(Material.LEATHER_BOOTS, 12));
            clothing.add(new Clothing(Material.LEATHER_LEGGINGS, 8));
            clothing.add(new Clothing(Material.LEATHER_CHESTPLATE, 10));
            clothing.add(new Clothing(Material.LEATHER_HELMET, 8));
            //EXAMPLES
            CustomBiome b1 = new CustomBiome(Biome.DESERT, CustomBiome.Type.HOT);
            CustomBiome b2 = new CustomBiome(Biome.TAIGA, CustomBiome.Type.COLD);
            CustomBiome b3 = new CustomBiome(Biome.ICE_MOUNTAINS, CustomBiome.Type.COLD);
            // Desert damage is 2.5 plus one random draw of up to 1 minus another, so each hit
            // lands between 1.5 and 3.5, rolled with an 80% chance.
            b1.setDamage(2.5D, 1, .8D);
            // At sky light 14, e/d in isLightWorthy is 1/2, so the player is affected about half
            // the time; below 13 performOn returns early.
            b1.setLightValues(13, 15);
            // Nausea lasts between 70 and 94 ticks, since the random extra is scaled by the .5
            // effect chance times 50.
            b1.setEffect(null, PotionEffectType.CONFUSION, 70, .5D);
            b2.setDamage(1, 3, .2D);
            b2.setLightValues(7, 3);
            b2.setEffect(Sound.BREATH, PotionEffectType.SLOW, 40, .65D);
            b3.setDamage(6, 3, .3D);
            b3.setEffect(Sound.BREATH, PotionEffectType.SLOW, 120, .8D);
            b2.setLightValues(12, 14);
        }
        //RUN
        run();
    }

    /**
     * The next pass is scheduled as a synchronous delayed task, so checks run on the main server
     * thread.
     */
    @Override
    public void run() {
        //CHECK PLAYERS
        for (Player p : getMain().getServer().getOnlinePlayers()) {
            CustomBiome cb = getCustomBiome(p.getLocation().getBlock().getBiome());
            if (cb == null) continue;
            cb.performOn(p);
        }
        //RERUN
        getMain().getServer().getScheduler().scheduleSyncDelayedTask(getMain(), this, rate + (long) (Math.random() * rate_random));
    }

    /**
     * Returns null for unregistered biomes, and run() skips those players.
     */
    public CustomBiome getCustomBiome(Biome biome) {
        if (biomes.containsKey(biome))
            return biomes.get(biome);
        return null;
    }

    /**
     * An absent potion effect or sound is stored as the text NONE, which load() turns back into
     * null.
     */
    @Override
    public void set() {
        config.set("Rate.Constant Time", rate);
        config.set("Rate.Additional Random Time", rate_random);

        for (CustomBiome b : biomes.values()) {
            String s = "Biome." + b.getBiome().name() + ".";
            config.set(s + "Type", b.type.name());
            config.set(s + "Damage.value", b.damage);
            config.set(s + "Damage.random", b.damage_random_range);
            config.set(s + "Damage.chance", b.damage_chance);
            if (b.potion_effect != null) config.set(s + "Effect.potion effect.type", b.potion_effect.getName());
            else config.set(s + "Effect.potion effect.type", "NONE");
            config.set(s + "Effect.potion effect.duration", b.potion_effect_duration);
            config.set(s + "Effect.chance", b.effect_chance);
            if (b.sound_effect != null) config.set(s + "Effect.sound", b.sound_effect.name());
            else config.set(s + "Effect.sound", "NONE");
            config.set(s + "Light.Minimum", b.light_min);
            config.set(s + "Light.Maximum", b.light_max);
            config.set(s + "Message.damage", b.damage_msg);
            config.set(s + "Message.effect", b.effect_msg);
            config.set(s + "Warmth Level.Minimum", b.warmth_min);
            // Stored as Fully Protected because any warmth above this level makes isWarm return
            // true.
            config.set(s + "Warmth Level.Fully Protected", b.warmth_max);
            config.set(s + "Water Cooloff", b.water_cooloff);
        }
        for (Clothing c : clothing) {
            config.set("Clothing." + c.mat.name() + ".warmth", c.warmth);
        }
    }

    @Override
    public void load() throws Exception {
        // Cleared first so a reload does not stack entries on those start() or an earlier load()
        // added.
        clothing.clear();
        rate = config.getInt("Rate.Constant Time");
        rate_random = config.getInt("Rate.Additional Random Time");
        // Only materials whose key matches the enum constant name exactly are found.
        for (Material m : Material.values())
            if (config.contains("Clothing." + m.name()))
                clothing.add(new Clothing(m, config.getInt("Clothing." + m.name() + ".warmth")));
        for (Biome biome : Biome.values()) {
            if (!config.contains("Biome." + biome.name()))
                continue;
            String s = "Biome." + biome.name() + ".";
            // Constructing the biome registers it in the map; the type text is upper-cased before
            // matching, so "hot" works.
            CustomBiome b = new CustomBiome(biome, CustomBiome.Type.valueOf(config.getString(s + "Type").toUpperCase()));
            b.setDamage(config.getDouble(s + "Damage.value"), config.getDouble(s + "Damage.random"), config.getDouble(s + "Damage.chance"));
            // getByName yields null for NONE, leaving the biome without a potion effect.
            b.setEffect(null, PotionEffectType.getByName(config.getString(s + "Effect.potion effect.type")), config.getInt(s + "Effect.potion effect.duration"), config.getDouble(s + "Effect.chance"));
            // Sound.valueOf throws for NONE or any unknown name; the empty catch keeps the null
            // that setEffect just set.
            try {
                b.sound_effect = Sound.valueOf(config.getString(s + "Effect.sound"));
            } catch (Exception e) {
            }
            // setLightValues casts both values to byte.
            b.setLightValues(config.getInt(s + "Light.Minimum"), config.getInt(s + "Light.Maximum"));
            // Missing message keys keep the biome's default messages.
            b.setMessages(config.getString(s + "Message.effect", b.effect_msg), config.getString(s + "Message.damage", b.damage_msg));
            b.warmth_min = config.getDouble(s + "Warmth Level.Minimum");
            b.warmth_max = config.getDouble(s + "Warmth Level.Fully Protected");
            b.water_cooloff = config.getBoolean(s + "Water Cooloff");
        }
    }
}
