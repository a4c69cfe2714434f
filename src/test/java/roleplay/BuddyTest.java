package roleplay;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 12: buddylist. */
public class BuddyTest extends PluginTest {
	@Test
	public void mutualBuddiesSeeEachOtherAndTheirComings() throws Exception {
		start();
		run("join Alice", "join Bob", "perm Alice buddylist.default", "perm Bob buddylist.default");
		String out = run("Alice /buddylist add Bob", "Bob /buddylist add Alice", "Alice /buddylist", "quit Bob", "Alice /buddylist",
				"join Bob", "Alice /buddylist remove Bob", "Alice /buddylist requests");
		assertTrue(out, out.contains("[Alice] \u00a7fBuddy added!"));
		assertTrue(out, out.contains("[Alice] \u00a73-Buddylist - 1 Online-"));
		assertTrue(out, out.contains("[Alice] \u00a78[\u00a7aONLINE\u00a78] \u00a7fBob"));
		assertTrue(out, out.contains("[Alice] \u00a77Bob has logged out."));
		assertTrue(out, out.contains("[Alice] \u00a78[\u00a7cOFFLINE\u00a78] \u00a7fBob"));
		assertTrue(out, out.contains("[Alice] \u00a77Bob has logged in."));
		assertTrue(out, out.contains("[Alice] \u00a7fBuddy removed."));
		assertTrue(out, out.contains("[Alice] \u00a7fIncoming Requests: \u00a77Bob"));
	}

	@Test
	public void theMaximumComesFromThePermissions() throws Exception {
		start();
		String out = run("join Carol", "Carol /buddylist add A", "perm Carol buddylist.default", "Carol /buddylist add A",
				"Carol /buddylist add B", "Carol /buddylist add C", "Carol /buddylist add D", "Carol /buddylist add E",
				"Carol /buddylist add F", "perm Carol buddylist.vip25", "Carol /buddylist add F");
		assertTrue(out, out.contains("[Carol] \u00a76You've reached your limit of 0 buddies."));
		assertTrue(out, out.contains("[Carol] \u00a74You have a maximum of 5 buddies at this rank."));
		assertTrue(out, out.split("Buddy added!", -1).length - 1 == 6);
	}

	@Test
	public void listStatusesAndTheOtherAnswers() throws Exception {
		start();
		run("join Alice", "join Bob", "join Dan", "op Alice", "op Bob", "Bob /buddylist add Alice", "Alice /buddylist add Bob",
				"Dan /buddylist add Alice");
		String out = run("Alice /buddylist add Dan", "Alice /buddylist add Nobody", "ban Bob", "Alice /buddylist",
				"Alice /buddylist add Dan", "Alice /buddylist remove Eve", "Alice /buddylist help");
		assertTrue(out, out.contains("[Alice] \u00a78[\u00a74BANNED\u00a78]\u00a7fBob"));
		assertTrue(out, out.contains("[Alice] \u00a78[\u00a77PENDING\u00a78] \u00a7fDan"));
		assertTrue(out, out.contains("[Alice] \u00a78[\u00a77PENDING\u00a78] \u00a7fNobody"));
		assertTrue(out, out.contains("[Alice] \u00a7cUnable to find that player."));
		assertTrue(out, out.contains("[Alice] \u00a7cThat player is not on your buddylist."));
		assertTrue(out, out.contains("[Alice] \u00a7fBuddylist Commands:"));
	}
}
