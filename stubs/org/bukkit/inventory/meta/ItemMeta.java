// Stand-in for Bukkit's ItemMeta: the display name.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String name;

	public String getDisplayName() { return name; }
	public void setDisplayName(String n) { name = n; }
}
