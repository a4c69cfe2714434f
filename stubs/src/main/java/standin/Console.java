// The stand-in server's console (a stand-in: no Minecraft server is served here). It starts the
// stand-in server with the plug-in in the folder given as the argument and carries out the lines
// read from standard input; the README lists them.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			if (!run(server, line)) return;
		}
		server.stop();
	}

	/** Carries out one line; false once it has stopped the server. */
	public static boolean run(Server s, String line) throws Exception {
		String[] w = line.trim().split(" +");
		if (w[0].isEmpty() || w[0].startsWith("#")) return true;
		if (w[0].startsWith("/")) {
			s.command(s.getConsoleSender(), line);
			return true;
		}
		String rest = w.length > 1 ? line.trim().split(" +", 2)[1] : "";
		switch (w[0]) {
		case "stop":
			s.stop();
			return false;
		case "join":
			s.join(w[1]);
			return true;
		case "quit":
			s.quit(s.player(w[1]));
			return true;
		case "op":
			s.player(w[1]).op = true;
			return true;
		case "perm":
			s.player(w[1]).permissions.add(w[2]);
			return true;
		case "ban":
			s.player(w[1]).banned = true;
			return true;
		case "block":
			s.world.getBlockAt(i(w[1]), i(w[2]), i(w[3])).setType(Material.valueOf(w[4].toUpperCase()));
			return true;
		case "biome":
			s.world.setBiome(i(w[1]), i(w[2]), Biome.valueOf(w[3].toUpperCase()));
			return true;
		case "look":
			s.print("[world] " + s.world.getBlockAt(i(w[1]), i(w[2]), i(w[3])));
			return true;
		case "time":
			s.world.time = Long.parseLong(w[1]);
			return true;
		case "storm":
			s.world.storm = w[1].equals("on");
			return true;
		case "wait":
			s.advance(Math.round(Double.parseDouble(w[1]) * 20));
			return true;
		}
		Player p = s.player(w[0]);
		String verb = w.length > 1 ? w[1] : "";
		String text = w.length > 2 ? rest.split(" +", 2)[1] : "";
		if (verb.startsWith("/")) s.command(p, rest);
		else if (verb.equals("chat")) s.chat(p, text);
		else if (verb.equals("hold")) p.hand = stack(w);
		else if (verb.equals("give")) p.getInventory().addItem(stack(w));
		else if (verb.equals("wear")) s.wear(p, Material.valueOf(w[2].toUpperCase()));
		else if (verb.equals("sneak")) p.sneaking = !p.sneaking;
		else if (verb.equals("tp")) p.teleport(new Location(s.world, d(w[2]), d(w[3]), d(w[4])));
		else if (verb.equals("click") && w.length > 4) s.click(p, s.world.getBlockAt(i(w[2]), i(w[3]), i(w[4])));
		else if (verb.equals("click")) s.click(p, s.player(w[2]));
		else if (verb.equals("drop")) s.drop(p);
		else if (verb.equals("pickup")) s.pickup(p);
		else if (verb.equals("die")) s.die(p);
		else if (verb.equals("respawn")) s.respawn(p);
		else if (verb.equals("inv")) s.print("[inv] " + p.getName() + " hand: " + p.hand + ", inventory: " + p.getInventory() + ", ender chest: " + p.getEnderChest());
		else s.print("Unknown line: " + line);
		return true;
	}

	private static org.bukkit.inventory.ItemStack stack(String[] w) {
		return new org.bukkit.inventory.ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? i(w[3]) : 1);
	}

	private static int i(String s) {
		return Integer.parseInt(s);
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}
}
