// Stand-in for Bukkit's PlayerItemConsumeEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends Event {
	private final ItemStack item;

	public PlayerItemConsumeEvent(Player p, ItemStack item) { super(p); this.item = item; }
	/**
	 * Returns the same instance, unlike Bukkit, which returns a copy.
	 */
	public ItemStack getItem() { return item; }
}
