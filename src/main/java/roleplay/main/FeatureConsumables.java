/*
 * Registers a "Consumables" feature with an empty item-consume handler. set only writes the base
 * defaults, and load reads nothing.
 */
package roleplay.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class FeatureConsumables extends Feature {
    public FeatureConsumables(){
    	super("Consumables");
    }
    
    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event){
    }
    
    
    @Override
	public void set() {
    	super.setDefaults();

    }
	@Override
	public void load() {
	}
}
