/*
 * Pairs an item material with the warmth it adds when worn as armor.
 */
package roleplay.biome;

import org.bukkit.Material;

public class Clothing {
    Material mat;
    int warmth;
    public Clothing (Material m, int warmth){
        this.mat = m;
        this.warmth = warmth;
    }
}
