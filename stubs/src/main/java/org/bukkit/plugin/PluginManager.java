// Stand-in for the Bukkit API (no registry serves it): registers listeners and calls their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
	public void registerEvents(Listener listener, Plugin plugin) {
		HandlerList.register(listener, plugin);
	}

	/** Calls, in registration order, each handler that takes this event's class. */
	public void callEvent(Event event) {
		for (HandlerList.Handler h : new ArrayList<HandlerList.Handler>(HandlerList.handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace(h.plugin.getServer().out);
			} catch (IllegalAccessException e) {
				e.printStackTrace(h.plugin.getServer().out);
			}
		}
	}
}
