// Stand-in for Bukkit's Sign: four lines.
package org.bukkit.block;

public class Sign {
	private final String[] lines = {"", "", "", ""};

	public String getLine(int i) { return lines[i]; }
	public void setLine(int i, String s) { lines[i] = s; }
	/**
	 * Does nothing here, while Bukkit writes the state back to the block.
	 */
	public void update() {}
}
