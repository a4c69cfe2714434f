// Stand-in for the Bukkit API (no registry serves it): the console, named CONSOLE, with every
// permission; what it is sent is printed as "[CONSOLE] message".
package org.bukkit.command;

import java.io.PrintStream;

public class ConsoleCommandSender implements CommandSender {
	private final PrintStream out;

	public ConsoleCommandSender(PrintStream out) {
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[CONSOLE] " + message);
	}

	public boolean hasPermission(String node) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}
