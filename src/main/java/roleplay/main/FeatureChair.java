/*
 * Lets a player sit on a block whose material is in the sittable list by right-clicking it with an
 * empty hand or a non-block item. The nearest item frame or painting within 1.5 blocks of the
 * block's centre becomes the seat, and the player is mounted on it. sitmap tracks which seat each
 * player name is on: clicking again ejects the player, and logging out drops the entry. The
 * material list and the three messages are saved to and loaded from the feature's YAML file.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FeatureChair extends Feature{
    public FeatureChair(){
    	super("Chairs");
    	
    	// The default stairs are added only when the yml does not exist yet. load replaces this
    	// list with the configured materials.
    	if(!file.exists()){
    		this.list.add(Material.WOOD_STAIRS);
    		this.list.add(Material.SPRUCE_WOOD_STAIRS);
    		this.list.add(Material.BIRCH_WOOD_STAIRS);
    		this.list.add(Material.JUNGLE_WOOD_STAIRS);
    	}
    	this.setUsage("Chairs are super rad. Place an Item Frame or Painting on the back of one of the Sittable Materials, and you'll sit down!|Customize the messages to say what you want, or set them to '' if you want no message at all.");
    	
    }
    
    public List<Material> list = new ArrayList<Material>();
    public String msg_sit = "";
    public String msg_stand = "";
    public String msg_create = "&8You have constructed a chair.";
    /**
     * Maps a player name to the entity the player was mounted on.
     */
    public Map<String,Entity> sitmap = new HashMap<String,Entity>();
    

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
    	// Reacts only to right-clicks on a block.
    	if (event.getClickedBlock()== null || event.getAction()!= Action.RIGHT_CLICK_BLOCK ) return;
    	Player p = event.getPlayer();
    	if(this.list.contains(event.getClickedBlock().getType())){
    		// Holding a painting or item frame only sends the construction message and returns,
    		// leaving the event alone.
    		if(p.getItemInHand().getType() == Material.PAINTING || p.getItemInHand().getType() == Material.ITEM_FRAME){
    			// Messages of length 0 or 1 are not sent.
    			if(msg_create.length() > 1)
    			p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg_create));
    			return;
    		}
    		if(p.getItemInHand().getType() != Material.AIR && p.getItemInHand().getType().isBlock()){
    			return; //the player is trying to do something else with their block
    		}
    		if(!this.isSitting(p)) {
    			// The event is cancelled only when a seat was found.
    			if(this.sit(p,event.getClickedBlock())) {
    			    event.setCancelled(true);
    			}
    		}else{
    			this.stand(p);
    		}
    	}
    	
    }
    @EventHandler
    public void onLogout(PlayerQuitEvent event){
    	this.sitmap.remove(event.getPlayer().getName());
    }
    public boolean sit(Player p, Block b) {
    	Entity entity = null;
    	// Moves to the block's centre, so a block at (10, 64, -3) gives (10.5, 64.5, -2.5).
    	Location l = b.getLocation().clone();
    	l.setX( l.getX() + 0.5);
    	l.setZ( l.getZ() + 0.5);
    	l.setY( l.getY() + 0.5);
    	
    	
    	// Scans every item frame and painting in the world.
    	List<Entity> list = new ArrayList<Entity>();
    	list.addAll(l.getWorld().getEntitiesByClass(ItemFrame.class));
    	list.addAll(l.getWorld().getEntitiesByClass(Painting.class));
    	
    	for(Entity e: list){
    		if(e.getLocation().distance(l) <= 1.5){
    			// Keeps the closest candidate. With entities at 1.2 and 0.8, the one at 0.8 wins.
    			if(entity==null || entity.getLocation().distance(l) > e.getLocation().distance(l) )
    				entity = e;
    		}
    	}
		if(entity == null){
            return false;
		}
		if(this.msg_sit.length()>1)
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.msg_sit));
		entity.setPassenger(p);
		sitmap.put(p.getName(), entity);
		return true;
	}
    public void stand(Player p){
    	if(this.msg_stand.length()>1)
    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.msg_stand));
    	// Expects an entry for the player. onInteract calls this only after isSitting returned
    	// true.
    	sitmap.get(p.getName()).eject();
    	sitmap.remove(p.getName());
    }
    public boolean isSitting(Player p){
    	// A player who got off the seat by himself is no longer its passenger.
    	if(sitmap.containsKey(p.getName()) && p.equals(sitmap.get(p.getName()).getPassenger())){
    		return true;
    	}
    	return false;
    }
	@Override
	public void set() {
		List<String> mlist = new ArrayList<String>();
		// Materials are stored by enum name so that load can map them back.
		for(Material m : this.list)
			mlist.add(m.name());
		config.set("Sittable Materials", mlist);
		config.set("Msg.sit", msg_sit);
		config.set("Msg.stand", msg_stand);
		config.set("Msg.createchair", msg_create);
	}

	@Override
	public void load() {
		list.clear();
		for(String s : config.getStringList("Sittable Materials")){
			// Names are upper-cased; an unknown name gives null and is skipped.
			Material m = Material.getMaterial(s.toUpperCase());
		    if( m != null)
		    	list.add(m);
		}
		this.msg_sit = config.getString("Msg.sit");
		this.msg_stand = config.getString("Msg.stand");
		this.msg_create = config.getString("Msg.createchair");
	}
}
