// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

public class Player {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	/**
	 * Effects here never count down or expire, unlike Bukkit's.
	 */
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack hand = new ItemStack(Material.AIR, 1);
	private Location location = new Location(64);
	private int food = 20;
	private boolean allowFlight, flying;

	public void sendMessage(String s) { messages.add(s); }
	/**
	 * Only names added to permissions pass, while Bukkit also applies permission defaults such as
	 * op.
	 */
	public boolean hasPermission(String s) { return permissions.contains(s); }
	public void addPotionEffect(PotionEffect e) { effects.put(e.getType(), e); }
	public void removePotionEffect(PotionEffectType t) { effects.remove(t); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int f) { food = f; }
	public void setAllowFlight(boolean b) { allowFlight = b; flying &= b; }
	public void setFlying(boolean b) { flying = allowFlight && b; }
	public boolean isFlying() { return flying; }
	public Location getLocation() { return new Location(location.getY()); }
	public void teleport(Location l) { location = l; }
	public ItemStack getItemInHand() { return hand; }
	public void setItemInHand(ItemStack i) { hand = i; }
	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() {}
}
