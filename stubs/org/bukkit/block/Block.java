// Stand-in for Bukkit's Block: a type and a sign state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type;
	private final Sign state = new Sign();

	public Block(Material type) { this.type = type; }
	public Material getType() { return type; }
	/**
	 * Returns the same Sign every call, unlike Bukkit's fresh snapshot.
	 */
	public Sign getState() { return state; }
	public void breakNaturally() { type = Material.AIR; }
}
