/*
 * Runs the character card feature. It shows a player's card when another player right-clicks them,
 * optionally only while sneaking, and handles the /card and /character commands to view and edit
 * fields. It saves and loads the header texts, the interaction flags and the shared Card.format
 * field list in its YAML file. When the edited field is the one the nametag feature uses and that
 * feature is on, the player's tag is refreshed through TagAPI.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.kitteh.tag.TagAPI;

import roleplay.nametag.FeatureNametag;

public class FeatureCard extends Feature{
    public FeatureCard(){
    	super("Cards");
    	color = ChatColor.GREEN;
    	color2 = ChatColor.DARK_GREEN;
    }

    public String headertoself = "&b-*-*-Your Character Card-*-*-";
    public String header = "&b-*-*-{NAME}'s Character Card-*-*-";
    

    public boolean custom_names_enabled = true;

    public boolean interact = true;
    public boolean sneak = true;
    
    
    
    
    /**
     * With sneak on, the card is shown only while the clicking player sneaks. With sneak off, any
     * right-click on a player shows it.
     */
    @EventHandler
    public void onInteract(PlayerInteractEntityEvent event){
    	if(!interact) return;
    	if(!(event.getRightClicked() instanceof Player)) return;
    	Player p = event.getPlayer();
    	Player otherplayer = (Player) event.getRightClicked();
    	
    	if( sneak ){
    		if(p.isSneaking()){
        		User.getUser(otherplayer).getCard().displayTo(p);
        	}
    	}else{
    		User.getUser(otherplayer).getCard().displayTo(p);
    	}
    	
    }
    
    
    @Override
    public void load(){
    	this.interact = config.getBoolean("Interact.Enabled");
    	this.sneak = config.getBoolean("Interact.Sneak");
    	this.custom_names_enabled = config.getBoolean("Custom Names");
    	this.header = config.getString("Header.To Others");
    	this.headertoself = config.getString("Header.To Self");
    	List<String> list = config.getStringList("Card Data List");
    	Card.format.clear();
    	for(String s : list){
    		CardData cd = (CardData) config.get(s);
    		if( cd != null){
    			cd.setName(s);
    			Card.format.add(cd);
    		}
    	}
    	
    }
    @Override
    public void set(){
    	this.config.set("Custom Names", this.custom_names_enabled);
    	this.config.set("Interact.Enabled", this.interact);
    	this.config.set("Interact.Sneak", this.sneak);
    	this.config.set("Header.To Others", this.header);
    	this.config.set("Header.To Self", this.headertoself);
    	List<String> list = new ArrayList<String>();
    	for(CardData cd : Card.format ){
    		list.add(cd.getName());
    	}
    	this.config.set("Card Data List", list);
    	for(CardData cd : Card.format ){
    		config.set(cd.getName(), cd);
    	}

    }
    @Override
    public boolean onCommand(CommandSender sender, String cmd, String[] args) {
        if(cmd.equalsIgnoreCase("card") || cmd.equalsIgnoreCase("character")){
        	if(args.length <= 0){
        		sender.sendMessage(color + "For help, use /card help.");
        		User.getUser(sender.getName()).getCard().displayTo(sender);
        		return true;
        	}
        	// Only players can use set. Other senders fall through to the setother check.
        	if(args[0].equalsIgnoreCase("set") && sender instanceof Player){
        		User u = User.getUser(sender);
        		Card c = u.getCard();
        		// Needs a key and at least one word of value. Everything after the key is joined,
        		// so the value may contain spaces.
        		if(args.length > 2){
        			String a1 = args[1];
        			String a2 = argsToString(args,2);
        			String key = "";
        			
        			// Takes the first field in format order whose name starts with the argument,
        			// ignoring case. With the default fields, "a" picks Age rather than
        			// Appearance.
        			for(CardData cd: Card.format){
        				String s = cd.getName();
        				if(s.toLowerCase().startsWith(a1.toLowerCase())){
        					key = s;
        					break;
        				}
        			}
        			if(key.equals("")){
        				sender.sendMessage(color + "Valid Card Settings:");
        				for(CardData cd: Card.format){
        					String s = cd.getName();
        					sender.sendMessage("- "+s + color2 + " [" + cd.type.name() + "]");
        				}
        				return true;
        			}
        			c.setData(sender, u, key, a2);
        			// The tag is refreshed only when the chosen key is the nametag feature's
        			// card_key.
        			if(getMain().feature_nametag.isEnabled()){
        				FeatureNametag fnt = getMain().feature_nametag;
        					if(key.equals(fnt.card_key)){
        				        TagAPI.refreshPlayer( (Player) sender);
        					}
        				}
        		}else{
        			sender.sendMessage(ChatColor.RED + "Usage: /card set <key> <value>");
        			this.displayValidKeys(sender);
        		}
        		
        	}
        	// A sender without roleplay.admin gets false and no message.
        	if( args[0].equalsIgnoreCase("setother")){
        		if(!sender.hasPermission("roleplay.admin")){
        			return false;
        		}
        		if(args.length > 1){
        			String target_name = args[1];
        			User target_user = User.getUser(target_name);
        			if( target_user==null ){
        				sender.sendMessage(ChatColor.RED + "Could not find " + target_name);
        				return true;
        			}
        			// Editing needs a player, a key and a value. Giving only a player name shows
        			// that player's card instead.
        			if(args.length > 3){
        				String a2 = args[2];
        				String a3 = argsToString(args,3);
        				String key = "";
        				
        				for(CardData cd: Card.format){
        					String s = cd.getName();
        					if(s.toLowerCase().startsWith(a2.toLowerCase())){
        						key = s;
        						break;
        					}
        				}
        				if(key.equals("")){
        					sender.sendMessage(color + "Valid Card Settings:");
        					for(CardData cd: Card.format){
        						String s = cd.getName();
        						sender.sendMessage("- "+s + color2 + " [" + cd.type.name() + "]");
        					}
        					return true;
        				}
        				target_user.getCard().setData(sender, target_user, key, a3);
        				if(getMain().feature_nametag.isEnabled()){
        					Player ps = getMain().getServer().getPlayer(target_name);
        					// The card data is already stored at this point. An offline target
        					// only skips the tag refresh.
        					if(ps== null || !ps.isOnline()) return true;
        				    FeatureNametag fnt = getMain().feature_nametag;
            				if(key.equals(fnt.card_key))
            				        TagAPI.refreshPlayer(ps);
            			}
        			}else{
        				target_user.getCard().displayTo(sender);
        			}
        			
        		}else{
        			sender.sendMessage(ChatColor.RED + "Usage: /card setother <player> <key> <value>");
        			this.displayValidKeys(sender);
        		}
        	}
        	
        }
		return false;
    }
    /**
     * Lists every field name with its type, in format order.
     */
    public void displayValidKeys(CommandSender sender) {
    	sender.sendMessage(color + "Valid Card Settings:");
		for(CardData cd: Card.format){
			String s = cd.getName();
			sender.sendMessage("- "+s + color2 + " [" + cd.type.name() + "]");
		}
		
	}
}
