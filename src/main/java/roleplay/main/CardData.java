/*
 * Defines one card field: its name, value type, length or numeric limits, optional whitelist, and
 * whether setting it needs admin permission. Each constructor picks the type from the shape of its
 * arguments. The class implements ConfigurationSerializable so that FeatureCard can write and read
 * fields through its YAML config. The name is not part of the serialized map and is restored with
 * setName from the config key.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class CardData implements ConfigurationSerializable{
    
    private String name;
	public static enum DataType{
    	STRING,INTEGER,CUSTOMNAME;
    }

	public DataType type;
	public int maxlength;
	
	public CardData(String name, int stringlength){
		this.name=name;
		this.type = DataType.STRING;
		this.maxlength = stringlength;
	}
	
	/**
	 * maxlength stays 0 unless setMaxLength is called. With that limit, Card.setData rejects any
	 * non-empty STRING or CUSTOMNAME value.
	 */
	public CardData(String name, DataType type){
		this.name=name;
		this.type = type;
	}
	public CardData(String name, int stringlength, List<String> whitelist) {
		this.name=name;
		this.type = DataType.STRING;
		this.maxlength = stringlength;
		this.whitelist = whitelist;
	}
	/**
	 * The maximum comes before the minimum, for example (name, 120, 1).
	 */
	public CardData(String name, int maxvalue, int minvalue) {
		this.name=name;
		this.type = DataType.INTEGER;
		this.max_value = maxvalue;
		this.min_value = minvalue;
	}
	/**
	 * Returns this so the call can be chained onto a constructor.
	 */
	public CardData setMaxLength(int i ){
		this.maxlength = i;
	    return this;
	}
	public String getName(){
		return this.name;
	}
	public List<String> whitelist = new ArrayList<String>();
	public int max_value;
	public int min_value;
	public boolean requires_permission;

	/**
	 * Reads back the keys written by serialize. A missing numeric or boolean key unboxes null and
	 * throws NullPointerException, and an unknown type name makes valueOf throw.
	 */
	public CardData( Map<String, Object> map ){
		this.type = DataType.valueOf((String) map.get("type"));
		this.maxlength = (Integer) map.get("max length");
		this.max_value = (Integer) map.get("max value");
		this.min_value = (Integer) map.get("min value");
		this.requires_permission = (Boolean) map.get("requires permission");
		this.whitelist = (List<String>) map.get("whitelist");
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", this.type.name() );
		map.put("max length", this.maxlength );
		map.put("max value", this.max_value );
		map.put("min value", this.min_value );
		map.put("requires permission", this.requires_permission);
		map.put("whitelist", this.whitelist);
		return map;
	}

	public void setName(String s) {
	    this.name = s;
		
	}
}
