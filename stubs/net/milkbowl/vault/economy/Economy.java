// Stand-in for Vault's Economy: balances in memory.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.entity.Player;

public class Economy {
	/**
	 * Never refuses and returns nothing, unlike Vault's withdrawPlayer, which returns an
	 * EconomyResponse.
	 */
	private final Map<Player, Double> balances = new HashMap<>();

	public double getBalance(Player p) { return balances.getOrDefault(p, 0.0); }
	public boolean has(Player p, double amount) { return getBalance(p) >= amount; }
	public void withdrawPlayer(Player p, double amount) { balances.put(p, getBalance(p) - amount); }
	public void depositPlayer(Player p, double amount) { balances.put(p, getBalance(p) + amount); }
}
