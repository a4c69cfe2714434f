/*
 * Writes two reference text files into the plugin's data folder, one line per entry. One lists
 * every Material name with its numeric id, the other every Biome name. Each list is joined with
 * "|" into one string, then split apart again when written.
 */
package roleplay.main;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Material;
import org.bukkit.block.Biome;

public class HelpFile {
	
	public static void createFiles() {
		String mlist = "";
		for (Material m : Material.values()) {
			mlist += m.name() + " (" + m.getId() + ")|";
		}
		makeFile("Materials Reference", mlist);
		String blist = "";
		for (Biome b : Biome.values()) {
			blist += b.name() + "|";
		}
		makeFile("Biomes Reference", blist);
	}
	
	private static void makeFile(String name, String text) {
		try {
            // An existing file of that name is overwritten; on an I/O failure the stack trace is
            // printed and nothing else happens.
            FileOutputStream file = new FileOutputStream(RoleplayEssentials.instance.getDataFolder() + "/" + name + ".txt");
            OutputStreamWriter writer = new OutputStreamWriter(file);
            // StringUtils.split drops empty tokens, so the trailing "|" adds no blank line.
            for (String s : StringUtils.split(text, "|")) {
                writer.write(s);
                writer.write("\n");
            }
            writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
