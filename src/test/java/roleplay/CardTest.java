package roleplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Jobs 3 and 4: character cards, and the card on right-click. */
public class CardTest extends PluginTest {
	@Test
	public void setShowAndSetAnothersCard() throws Exception {
		start();
		run("join Alice", "join Bob", "op Admin", "join Admin");
		String out = run("Alice /card set name Alice Smith", "Alice /card", "Alice chat *waves");
		assertTrue(out, out.contains("[Alice] \u00a7aName\u00a72 set to \"\u00a7aAlice Smith\u00a72\""));
		assertTrue(out, out.contains("[Alice] \u00a7aName: \u00a7fAlice Smith"));
		assertTrue(out, out.contains("[Bob] \u00a7eAlice Smith\u00a7e"));
		out = run("Admin /character setother Bob Age 40", "Admin /card setother Bob", "Admin /card setother Nobody");
		assertTrue(out, out.contains("[Admin] \u00a7aAge\u00a72 set to \u00a7a40"));
		assertTrue(out, out.contains("[Admin] \u00a7b-*-*-Bob's Character Card-*-*-"));
		assertTrue(out, out.contains("[Admin] \u00a7aAge: \u00a7f40"));
		assertTrue(out, out.contains("[Admin] \u00a7cCould not find Nobody"));
		out = run("Bob /card setother Alice Age 3", "Bob /card");
		assertTrue(out, out.contains("[Bob] \u00a7aAge: \u00a7f40"));
		assertFalse(out, out.contains("set to"));
	}

	@Test
	public void fieldRules() throws Exception {
		start();
		run("join Alice");
		String out = run("Alice /card set Age 0", "Alice /card set Age 121", "Alice /card set Age ten",
				"Alice /card set Appearance " + new String(new char[61]).replace('\0', 'x'), "Alice /card set Gender Elf",
				"Alice /card set Age 1", "Alice /card set Age 120", "Alice /card set Gender male", "Alice /card set zz x",
				"Alice /card set Age");
		assertTrue(out, out.contains("[Alice] \u00a7cThis value must be at least 1."));
		assertTrue(out, out.contains("[Alice] \u00a7cThis value cannot exceed the value of 120."));
		assertTrue(out, out.contains("[Alice] \u00a7cThis value must be an Integer between 1 and 120."));
		assertTrue(out, out.contains("[Alice] \u00a7cThis value cannot exceed the length of 60."));
		assertTrue(out, out.contains("must be one of the following:\u00a77 \u00a7cMale\u00a77, \u00a7cFemale"));
		assertTrue(out, out.contains("set to \u00a7a1") && out.contains("set to \u00a7a120"));
		assertTrue(out, out.contains("Gender\u00a72 set to \"\u00a7amale"));
		assertTrue(out, out.contains("[Alice] - Appearance\u00a72 [STRING]"));
		assertTrue(out, out.contains("[Alice] \u00a7cUsage: /card set <key> <value>"));
	}

	@Test
	public void aFieldThatNeedsThePermission() throws Exception {
		start();
		server.stop();
		String cards = new String(Files.readAllBytes(file("Features/Cards.yml").toPath()), StandardCharsets.UTF_8);
		int age = cards.indexOf("\nAge:");
		cards = cards.substring(0, age) + cards.substring(age).replaceFirst("requires permission: false", "requires permission: true");
		Files.write(file("Features/Cards.yml").toPath(), cards.getBytes(StandardCharsets.UTF_8));
		start();
		String out = run("join Bob", "Bob /card set Age 30", "op Admin", "join Admin", "Admin /card setother Bob Age 30");
		assertTrue(out, out.contains("[Bob] \u00a7cYou don't have permission to set that."));
		assertTrue(out, out.contains("[Admin] \u00a7aAge\u00a72 set to \u00a7a30"));
	}

	@Test
	public void aSneakingRightClickShowsTheOthersCard() throws Exception {
		start();
		String out = run("join Alice", "join Bob", "Bob click Alice");
		assertFalse(out, out.contains("Character Card"));
		out = run("Bob sneak", "Bob click Alice");
		assertTrue(out, out.contains("[Bob] \u00a7b-*-*-Alice's Character Card-*-*-"));
	}
}
