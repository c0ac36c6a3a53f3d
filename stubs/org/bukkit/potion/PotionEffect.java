// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;

	/**
	 * The amplifier is ignored, unlike Bukkit.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) { this.type = type; this.duration = duration; }
	public PotionEffectType getType() { return type; }
	public String toString() { return type + " " + duration; }
}
