/*
 * Base for the plugin's toggleable features. Each feature is an event listener and Saveable, with
 * its own YAML file under Features/ named after the feature. A shared static Features.yml holds
 * every feature's enabled flag and two colours, plus the no-permission message, the Tag API flag
 * and the plugin's main colour. init must run before loadDefaults or setDefaults, since both use
 * staticfile and staticconfig. setEnabled turns event registration on or off to match the flag.
 */
package roleplay.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public abstract class Feature implements Listener, Saveable {
    public String name;
    private String usage;
    protected boolean enabled = true;
    protected ChatColor color= ChatColor.WHITE;
    protected ChatColor color2 = ChatColor.GRAY;

    /**
     * *****STATIC CONFIGURATION
     */
    public static File staticfile;
    public static FileConfiguration staticconfig;
    public static boolean TAG_API = false;
    public File file;
    public FileConfiguration config;
    public static String NOPERMISSION = ChatColor.RED + "You don't have permission.";

    /**
     * Values are read only when Features.yml exists, otherwise the defaults stay. A missing or
     * invalid "Main Color" makes ChatColor.valueOf throw, and it is not caught here.
     */
    public static void init() {
        staticfile = new File(getMain().getDataFolder(), "Features.yml");
        staticconfig = YamlConfiguration.loadConfiguration(staticfile);
        if (staticfile.exists()) {
            getMain().color = ChatColor.valueOf(staticconfig.getString("Main Color"));
            NOPERMISSION = staticconfig.getString("Message.No Permission");
            TAG_API = staticconfig.getBoolean("Dependancy.Tag API");
        }
    }

    public static void saveStaticConfig() {
        staticconfig.set("Message.No Permission", NOPERMISSION);
        staticconfig.set("Dependancy.Tag API", TAG_API);
        staticconfig.set("Main Color", getMain().color.name());
        try {
            staticconfig.save(staticfile);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs RoleplayEssentials.instance to be set, and each new feature adds itself to the
     * plugin's feature list.
     */
    public Feature(String name) {
        this.name = name;
        file = new File(getMain().getDataFolder(), "/Features/" + name + ".yml");
        config = YamlConfiguration.loadConfiguration(file);
        RoleplayEssentials.instance.features.add(this);
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the feature's own file, then reads its flag and colours from the static config. Any
     * exception, such as a missing colour entry, is only printed, so fields read before the
     * failure keep their new values.
     */
    protected void loadDefaults() {
        try {
            file = new File(getMain().getDataFolder(), "/Features/" + name + ".yml");
            config = YamlConfiguration.loadConfiguration(file);

            if (staticfile.exists()) {
                enabled = staticconfig.getBoolean("Enabled." + name);
                color = ChatColor.valueOf(staticconfig.getString("Color Scheme 1." + name));
                color2 = ChatColor.valueOf(staticconfig.getString("Color Scheme 2." + name));
            }

        } catch (Exception e) {
            System.out.println("Failed to load feature " + name + "!");
        }
    }

    /**
     * Writes only into the in-memory static config, which reaches disk through saveStaticConfig.
     * The header is null unless setUsage ran first.
     */
    protected void setDefaults() {
        config.options().header(usage);
        staticconfig.set("Enabled." + name, enabled);
        staticconfig.set("Color Scheme 1." + name, color.name());
        staticconfig.set("Color Scheme 2." + name, color2.name());
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns false when the flag is already in the requested state, so listeners are never
     * registered twice.
     */
    boolean setEnabled(boolean e) {
        if (enabled == e)
            return false;

        enabled = e;
        if (e) {
            register();
        } else {
            unregister();
        }
        return true;
    }

    public void register() {
        getMain().getServer().getPluginManager().registerEvents(this, getMain());
        System.out.println(name + " - ENABLED");
    }

    public void unregister() {
        HandlerList.unregisterAll(this);
        System.out.println(name + " - DISABLED");
    }

    public static RoleplayEssentials getMain() {
        return RoleplayEssentials.instance;
    }

    public String getName() {
        return name;
    }

    public boolean onCommand(CommandSender sender, String cmd, String[] args) {
        return false;
    }

    public boolean isPlayer(CommandSender sender) {
        if (sender instanceof Player)
            return true;
        return false;
    }

    /**
     * Joins the arguments from offset onwards with spaces. For example,
     * ["set","Name","John","Smith"] with offset 2 gives "John Smith". args must have more than
     * offset elements, or the first access throws ArrayIndexOutOfBoundsException.
     */
    public static String argsToString(String[] args, int offset){
        String msg = args[0+offset];
        if(args.length > 1+offset){
            for(int x=1+offset; x<args.length; x++){
                msg += " " + args[x];
            }
            return msg;
        }
        return msg;
    }

    /**
     * The two newlines separate the usage text in the config header from the entries below it.
     */
    protected void setUsage(String usage) {
        this.usage = usage + "\n\n";

    }

    /**
     * A missing or unknown colour name falls back to white.
     */
    protected ChatColor getConfigColor(String string) {
        ChatColor c;
        try {
            c = ChatColor.valueOf(config.getString(string));
        }catch(Exception e){
            c = ChatColor.WHITE;
        }
        return c;
    }
}
