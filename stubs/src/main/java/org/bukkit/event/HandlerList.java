// Stand-in for the Bukkit API (no registry serves it): the registered event handlers, in
// registration order.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {
	/** One registered handler method. */
	public static class Handler {
		public final Listener listener;
		public final Plugin plugin;
		public final Method method;

		Handler(Listener listener, Plugin plugin, Method method) {
			this.listener = listener;
			this.plugin = plugin;
			this.method = method;
		}
	}

	public static final List<Handler> handlers = new ArrayList<Handler>();

	/** Registers each @EventHandler method of the listener. */
	public static void register(Listener listener, Plugin plugin) {
		// Only public methods count in this stub; Bukkit also takes the class's own non-public
		// ones.
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
				handlers.add(new Handler(listener, plugin, m));
			}
		}
	}

	public static void unregisterAll(Listener listener) {
		for (Iterator<Handler> i = handlers.iterator(); i.hasNext();) {
			if (i.next().listener == listener) i.remove();
		}
	}

	public static void unregisterAll(Plugin plugin) {
		for (Iterator<Handler> i = handlers.iterator(); i.hasNext();) {
			if (i.next().plugin == plugin) i.remove();
		}
	}
}
