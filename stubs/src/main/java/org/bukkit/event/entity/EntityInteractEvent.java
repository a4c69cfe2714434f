// Stand-in for the Bukkit API (no registry serves it): only named by a handler with an empty body.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityInteractEvent extends Event {
}
