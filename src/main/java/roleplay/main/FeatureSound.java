/*
 * Defines the "Sound" feature, its JUMP, SPRINT and INTERACT event kinds, and a handler for entity
 * interact events.
 */
package roleplay.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityInteractEvent;

public class FeatureSound extends Feature {

	public FeatureSound() {
		super("Sound");
	}
	
	public static enum Event {
		JUMP,
		SPRINT,
		INTERACT
	}

	@EventHandler
	public void onInteract(EntityInteractEvent event) {
		
	}

	@Override
	public void set() {
		
	}

	@Override
	public void load() {
		
	}

}
