// Stand-in for the Bukkit API (no registry serves it): what Block.getState gives.
package org.bukkit.block;

public class BlockState {
}
