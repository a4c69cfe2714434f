/*
 * Describes an item that becomes a block when it lies on a supporting material. It holds the item
 * material, the block to place, an optional timer and the list of materials allowed underneath.
 * isSupported checks where a dropped item lies, and performPlant turns it into the block and
 * removes the item entity.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;

public class DropPlant {
	protected Material item;
	protected Material block;
	protected int timer;
	public boolean checkempty = true;
	protected List<Material> supporting_mat = new ArrayList<Material>();
	public DropPlant(Material item, Material block){
		this.item = item;
		this.block = block;
	}
	/**
	 * Names are upper-cased before valueOf, which throws IllegalArgumentException for an unknown
	 * name.
	 */
	public DropPlant(String i, String b) {
		this.item = Material.valueOf(i.toUpperCase());
		this.block = Material. valueOf(b.toUpperCase());
	}
	/**
	 * Skips duplicates. setSupportingMats does not check for them.
	 */
	public DropPlant addSupportingMaterial(Material m){
		if(this.supporting_mat.contains(m) ){
			return this;
		}
		this.supporting_mat.add(m);
		return this;
	}
	public DropPlant setPlantingTime(int time){
		this.timer = time;
		return this;
	}
	public int getTime(){
		return this.timer;
	}
	public boolean isMaterial(Material m){
		if(m == this.item)
			return true;
		return false;
	}
	/**
	 * A timer of zero or less counts as untimed.
	 */
	public boolean isTimed(){
		if(this.timer > 0){
			return true;
		}
		return false;
	}
	public Material getMaterialItem(){
		
		return this.item;
	}
	public Material getMaterialBlock() {
		return this.block;
	}
	/**
	 * When checkempty is set, the item's own block must be empty. The block directly below must
	 * then be one of the supporting materials.
	 */
	public boolean isSupported(Item i) {
		if(this.checkempty){
			if(!i.getLocation().getBlock().isEmpty()){
				return false;
			}
		}
		if(this.supporting_mat.contains(i.getLocation().getBlock().getRelative(BlockFace.DOWN).getType())){
			return true;
		}
		return false;
	}
	public void setSupportingMats(List<String> list) {
	    for(String s: list){
	    	try{
	    	// Unknown names throw inside valueOf and are dropped silently.
	    	this.supporting_mat.add(Material.valueOf(s.toUpperCase()));
	    	}	catch(Exception e){}
	    }
	}
	public void performPlant(Item i) {
		// The item's durability, cast to a byte, becomes the block's data value, and the last
		// argument applies physics.
		i.getLocation().getBlock().setTypeIdAndData(this.block.getId(), (byte) i.getItemStack().getDurability(), true);
		i.remove();
	}
}
