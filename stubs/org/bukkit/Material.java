// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { AIR, POTION, GLASS_BOTTLE, SIGN_POST, WALL_SIGN }
