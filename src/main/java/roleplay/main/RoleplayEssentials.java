/*
 * Bukkit plugin entry point that builds every roleplay module, loads each one's YAML file and
 * per-player data on enable, and writes them back on disable. onEnable runs in a fixed order:
 * shared static setup, module construction, per-module load and registration, user loading, then
 * starting modules that implement FeatureRunnable. The /roleplay (or /rp) admin command turns
 * modules on or off by name, reloads their files or lists their state, and each command is then
 * offered to the enabled modules in turn. The static instance field lets other classes reach the
 * running plugin.
 */
package roleplay.main;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import roleplay.biome.FeatureBiome;
import roleplay.buddylist.FeatureBuddy;
import roleplay.nametag.FeatureNametag;
import roleplay.unique.FeatureNamer;

public class RoleplayEssentials extends JavaPlugin implements Listener{
	/**
	 * Set first thing in onEnable; User and other classes read it, so it is null until the plugin
	 * has been enabled.
	 */
	public static RoleplayEssentials instance;
	
	public String name = "RP Essentials 2.0 Dev0.3";
	
	//Modules
	public FeatureEmote feature_emote;
	public FeatureCard feature_card;
	public FeatureSound feature_sound;
	public FeatureDeathStorage feature_death;
	public FeatureDropPlant feature_drop_plant;
	public FeatureChair feature_chair;
	public FeatureBiome feature_biome; 
	public FeatureRoll feature_roll;
	public FeatureNamer feature_namer;
	public FeatureNametag feature_nametag;
	public FeatureBuddy feature_buddy;
	
	
	public List<ArrayList<String>> lasdf = new ArrayList<ArrayList<String>>();
	
	//Main Variables
	public List<Feature> features = new ArrayList<Feature>();
	public Logger log;
	public ChatColor color = ChatColor.BLUE;
	
	@Override
	public void onEnable(){
		instance = this;
		log = Logger.getLogger(name);
		log.info(name + " Loading...");
		// Static setup for Feature and the card format runs before any module or user is created;
		// User.set and User.load iterate Card.format.
		Feature.init();
		Card.initformat();
		// Cards.yml holds CardData objects, which can only be read back once the class is registered.
		ConfigurationSerialization.registerClass(CardData.class);
		
		//Create Modules
		feature_card = new FeatureCard();	
		feature_drop_plant = new FeatureDropPlant();
		feature_emote = new FeatureEmote();         
		feature_sound = new FeatureSound();
		feature_death = new FeatureDeathStorage();
		feature_chair = new FeatureChair();
		feature_biome = new FeatureBiome();
		feature_roll = new FeatureRoll();
		feature_namer = new FeatureNamer();
		feature_nametag = new FeatureNametag();
		feature_buddy = new FeatureBuddy();
		
		//Enable Modules
		for(Feature f:features){
			// A module whose file is missing keeps its constructed settings; a file that fails to
			// load turns the module off so it is not registered below.
			if(f.file.exists()){
				try{
					f.loadDefaults();
					f.load();
				}catch (Exception e) {
					e.printStackTrace();
					f.enabled = false;
					log.severe("There was an error with: " + f.name + ".yml");
					log.severe("Disabling feature: " + f.name + ".");
				}
			}
			if(f.isEnabled())f.register();
		}
		
		// User.init must come before loadAll, which reads User.file and User.config.
		User.init();
		User.loadAll();
		
		// Modules implementing FeatureRunnable are started last, once user data is in memory.
		for(Feature f:features){
			if(f instanceof FeatureRunnable){
				((FeatureRunnable) f).start();
			}
		}
		
		getServer().getPluginManager().registerEvents(this, this);
		getDataFolder().mkdirs();
		HelpFile.createFiles();
		log.info(name + " locked and loaded!");
	}
		
	@Override
	public void onDisable(){
		// Each module writes its settings back in this order: defaults, then current values, then
		// to disk.
		for(Feature f:features){
			f.setDefaults();
			f.set();
			f.save();
		}
		Feature.saveStaticConfig();
		
		// Users are saved before the map is dropped; after this, User.users is null until the next
		// enable.
		User.saveAll();
		User.users = null;
		HandlerList.unregisterAll((Plugin) this);
		log.info(name + " Disabled.");
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){		
		Collection<ItemStack> drops = event.getBlock().getDrops(); 
		drops.clear();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args){
		String cmd = command.getName();
		if(cmd.equalsIgnoreCase("roleplay") || cmd.equalsIgnoreCase("rp")){
			if(sender.hasPermission("roleplay.admin")){
				if(args.length > 0){
					String firstArg = args[0];
					String secondArg = "";
					// With no second argument secondArg stays empty, and since every name contains
					// the empty string, enable or disable then applies to all features.
					if(args.length > 1)
						secondArg = args[1];
							
					if(firstArg.equalsIgnoreCase("enable")){		
						for(Feature f:features){
							// Matching is a case-insensitive substring test, so "chair" matches
							// any feature whose name contains it; a message is sent only when
							// setEnabled returns true.
							if(f.getName().toLowerCase().contains(secondArg.toLowerCase())){
								if(f.setEnabled(true)){
									sender.sendMessage(f.getName() + " has been Enabled.");
								}
							}
						}
						return true;
					}
					else if(firstArg.equalsIgnoreCase("reload")){
						// Reload rereads files but, unlike onEnable, leaves a feature's enabled
						// state as it is when loading fails.
						for(Feature f:features){
							if(f.file.exists()){
								try{
									f.loadDefaults();
									f.load();
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						sender.sendMessage(ChatColor.GREEN + name + " Reloaded!");
						return true;
					}
					else if(firstArg.equalsIgnoreCase("disable")){
						for(Feature f:features){
							if(f.getName().toLowerCase().contains(secondArg.toLowerCase())){
								if(f.setEnabled(false)){
									sender.sendMessage(f.getName() + " has been Disabled.");
								}
							}
						}
						return true;
					}
				}
				else{
					// Without arguments the command lists every feature with its state; this
					// branch does not return, so control goes on to the feature loop below.
					sender.sendMessage(color + name);
					sender.sendMessage(ChatColor.GRAY + "Features and their status:");
					for(Feature f:features){
						String status = "";
						if(f.isEnabled())
							status = ChatColor.GREEN + "ENABLED";
						else
							status = ChatColor.RED + "DISABLED";
						sender.sendMessage(f.getName() + ChatColor.GRAY + " - " + status);
					}
				}	
			}
			else{
				sender.sendMessage(ChatColor.RED + "You do not have permission.");
			}
		}
		// Every command, /rp included, is then passed to the enabled features in list order until
		// one returns true; returning false makes Bukkit show the command's usage.
		for(Feature f:features){
			if(f.isEnabled()){
				if(f.onCommand(sender, cmd, args)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Precondition: the sender must be a Player, otherwise the cast throws ClassCastException.
	 */
	public Player player(CommandSender s){
		return (Player)s;
	}
	
	/**
	 * Joins args from offset to the end with single spaces, e.g. ["say","hi","there"] with offset
	 * 1 gives "hi there"; offset must be below args.length or the first read throws.
	 */
	public static String argsToString(String[] args, int offset){
		String msg = args[0 + offset];
		if(args.length > 1 + offset){
			for(int x = 1 + offset; x < args.length; x++){
				msg += " " + args[x];
			}
			return msg;
		}
		else
			return msg;
	}

	@EventHandler
	public void onLogin(PlayerLoginEvent event){
		// Looking the user up here creates and registers one for first-time players.
		User.getUser(event.getPlayer()); //Initialize User if they are not already.
	}
	
	/**
	 * World time runs from 0 to 23999 ticks; 12300 to 23850 inclusive counts as night, so 18000
	 * gives false while 6000 or 23900 give true.
	 */
	public boolean isDaytime(World w){
		long time = w.getTime();
		if(time >= 12300 && time <= 23850){
			return false;
		}
		else 
			return true;
	}
	
}
