// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Carries no item or clicked face, unlike Bukkit's event.
 */
public class PlayerInteractEvent extends Event {
	private final Action action;
	private final Block block;

	public PlayerInteractEvent(Player p, Action action, Block block) { super(p); this.action = action; this.block = block; }
	public Action getAction() { return action; }
	public Block getClickedBlock() { return block; }
}
