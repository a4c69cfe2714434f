package roleplay.biome;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import roleplay.main.RoleplayEssentials;

/**
 * Handles specifications for weather affects on various biomes
 *
 */
public class CustomBiome {

    private Biome biome; //biome type

    public Type type; //climate type

    public int player_prevent_damage = 1; //BLOCK DAMAGE AT THIS HEALTH MARK

    public double effect_chance = .75D; //CHANCE TO APPLY EFFECT ON EACH RUN
    public Sound sound_effect;
    public PotionEffectType potion_effect;
    public int potion_effect_duration = 30;

    public double damage_chance = .5D;
    public double damage = 2;
    public double damage_random_range = 1.5D;

    public String effect_msg = "";
    public String damage_msg = "&4You take damage from the weather.";

    public byte light_min = 5;
    public byte light_max = 12;

    public double warmth_min = 15;
    public double warmth_max = 38;

    public boolean water_cooloff = true;

    public CustomBiome(Biome b, Type type) {
        this.biome = b;
        this.type = type;

        // Registers itself on construction, so a second CustomBiome for the same biome replaces
        // the first in the map.
        RoleplayEssentials.instance.feature_biome.biomes.put(b, this);
    }

    //=========================
    //==== BUILDING #
    //=========================

    public void setLightValues(int min, int max) {
        // Values are narrowed to byte; sky light runs 0 to 15, so anything in that range fits.
        this.light_min = (byte) min;
        this.light_max = (byte) max;
    }

    public void setDamage(double damage, double random, double chance) {
        this.damage = damage;
        this.damage_random_range = random;
        this.damage_chance = chance;
    }

    public void setEffect(Sound s, PotionEffectType potion_effect, int duration, double chance) {
        this.sound_effect = s;
        this.potion_effect = potion_effect;
        this.potion_effect_duration = duration;
        this.effect_chance = chance;
    }

    public void setMessages(String effect, String damage) {
        this.effect_msg = effect;
        this.damage_msg = damage;
    }

    //=========================
    //==== GETTING #
    //=========================

    public Type getType() {
        return this.type;
    }

    public Biome getBiome() {
        return this.biome;
    }

    //=========================
    //==== UTILITY #
    //=========================

    /**
     * Apply various affects to a player within this biome
     *
     * @param p Player to peform effects upon
     */
    public void performOn(Player p) {
        //MAKE SURE NOT IN CREATIVE
        if (p.getGameMode() == GameMode.CREATIVE) return;
        /**
         * HOT BIOME = DAMAGE IF VULNERABLE TO SUNLIGHT
         * COLD BIOME = DAMAGE IF NOT EQUIPPED WITH PROPER CLOTHING
         * NORMAL BIOME = RANDOM DAMAGE
         */
        switch (type) {
            // Each check below returns early, which skips both the damage and the effect roll for
            // this run.
            case HOT:
                //NO DAMAGE TIME?
                if (!RoleplayEssentials.instance.isDaytime(p.getWorld())) return;
                //IS THERE A STORM GOING ON?
                if (p.getLocation().getWorld().hasStorm()) return;
                //AT WATER?
                if (water_cooloff && p.getLocation().getBlock().isLiquid()) return;
                //IS SKYLIGHT TOO MUCH FOR FACE?
                byte light = p.getLocation().getBlock().getLightFromSky();
                // A false result here means no damage or effect at all this run.
                if (!isLightWorthy(light))
                    return;
                break;
            // Warmth comes from armor plus block light, so standing near a torch also counts.
            case COLD:
                //IS FACE MORE LIKELY TO DROP TO THE GROUND THAN STAY STANDING?!
                int level = getWarmthLevel(p);
                if (isWarm(level)) return;
                break;
            // Normal biomes fall straight through to the random damage and effect rolls.
            case NORMAL:
                break;
            // A null type fails the switch before this point, with a NullPointerException rather
            // than a return.
            default:
                return;
        }
        //DAMAGE THE PLAYER
        if (Math.random() <= this.damage_chance)
            damage(p);
        //AFFECT THE PLAYER
        if (Math.random() <= this.effect_chance)
            affect(p);
    }

    /**
     * Returns whether the given sky light is high enough to trigger harm, with a linear chance
     * between the bounds.
     */
    public boolean isLightWorthy(byte level) {
        //GREATER THAN MAX? FREE DMG
        if (level > this.light_max) return true;
        //TOO SMALL TO KNOW?! DON'T DMG
        if (level < this.light_min) return false;
        //WITHIN LOW & HIGH END, HIGHER LIGHT == HIGHER DAMAGE CHANCE
        double d = this.light_max - this.light_min;
        // With min 13 and max 15, a light of 14 gives e/d = 1/2, so harm happens about half the
        // time; a light of 15 always harms.
        double e = this.light_max - level;
        // If light_max equals light_min and the level is in range, d and e are both zero, NaN
        // results, and the comparison is false.
        if (Math.random() > e / d) return true;
        return false;
    }

    /**
     * Returns whether the warmth level protects the player, with a linear chance between
     * warmth_min and warmth_max.
     */
    public boolean isWarm(int level) {
        //GREATER THAN MAX? FREE SENSE
        if (level > this.warmth_max) return true;
        //TOO SMALL TO FEEL IT? NO HADES COMIN
        if (level < this.warmth_min) return false;
        //WITHIN LOW & HIGH END, LOWER WARMTH == HIGHER DAMAGE
        double d = this.warmth_max - this.warmth_min;
        // With the defaults 15 and 38, a level of 26.5 protects about half the time; 38 always
        // protects and below 15 never does.
        double e = this.warmth_max - level;
        if (Math.random() > e / d) return true;
        return false;
    }

    //=========================
    //==== PROTECTED #
    //=========================

    protected void affect(Player p) {
        //SEND MSG
        if (this.effect_msg.length() > 1)
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', effect_msg));
        //PLAY SOUND
        if (sound_effect != null)
            p.playSound(p.getLocation(), sound_effect, 1, (float) (1 + Math.random() * .2));
        //APPLY POTION TRAIT
        if (potion_effect != null)
            p.addPotionEffect(
                    new PotionEffect(potion_effect, (int) (potion_effect_duration + Math.random() * effect_chance * 50), 0));
    }

    protected void damage(Player p) {
        // Two independent draws make the offset range over plus or minus damage_random_range,
        // centred on zero. For example, 2.5 with a range of 1 gives 1.5 to 3.5.
        double dam = damage + (Math.random() * damage_random_range - Math.random() * damage_random_range);
        if (dam <= 0) return; //RANDOM RANGE CANCELLED OUT THE DAMAGE
        if (p.getHealth() - dam > player_prevent_damage) {
            p.damage(dam);
            if (this.damage_msg.length() > 1)
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', damage_msg));
        }
    }

    /**
     * Sums warmth for every clothing entry whose material matches an armor slot, then adds block
     * light.
     */
    public int getWarmthLevel(Player p) {
        int level = 0;
        //SUM WARMTH LEVELS FROM CLOTHING PIECES BY TYPE
        for (ItemStack item : p.getInventory().getArmorContents()) for (Clothing c : FeatureBiome.clothing)
            if (item.getType() == c.mat) level += c.warmth;
        //ADD WARMTH ADDITION FROM LIGHT
        level += p.getLocation().getBlock().getLightFromBlocks();
        return level;
    }

    public enum Type {
        HOT, COLD, NORMAL;
    }
}
