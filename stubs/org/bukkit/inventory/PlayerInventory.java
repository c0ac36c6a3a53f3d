// Stand-in for Bukkit's PlayerInventory: a list of items.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();

	public int firstEmpty() { return items.size() < 36 ? items.size() : -1; }
	/**
	 * Appends past any limit and returns nothing, unlike Bukkit's leftover map.
	 */
	public void addItem(ItemStack... i) { items.addAll(Arrays.asList(i)); }
}
