/*
 * Sets up the plug-in and sells named potions to players. onEnable writes out the default config,
 * loads it, takes the registered Economy and registers a DrinkListener. doDrink checks in order:
 * permission, funds, then a free slot. Money is withdrawn only after all three pass, so a refused
 * sale never charges the player.
 */
package VelsaVio;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class VelsaVio_2 extends JavaPlugin {
	public static FileConfiguration config;
	public static Economy econ;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		config = getConfig();
		econ = getServer().getServicesManager().load(Economy.class);
		getServer().getPluginManager().registerEvents(new DrinkListener(this), this);
	}

	public static void doDrink(Player p, String key, int amt, String perms) {
		// A permission given as the exact string "none" skips the permission check.
		if (!perms.equals("none") && !p.hasPermission(perms)) {
			p.sendMessage("§f["+"§b"+"VelsaVio"+"§f"+"]"+": "+"§6"+"You don't have permission to buy "+key+".");
			return;
		}
		if (!econ.has(p, amt)) {
			p.sendMessage("§f["+"§b"+"VelsaVio"+"§f"+"]"+": "+"§6"+"You can't afford "+key+".");
			return;
		}
		if (p.getInventory().firstEmpty() == -1) {
			p.sendMessage("§f["+"§b"+"VelsaVio"+"§f"+"]"+": "+"§6"+"Your inventory is full.");
			return;
		}
		econ.withdrawPlayer(p, amt);
		ItemStack potion = new ItemStack(Material.POTION, 1);
		ItemMeta meta = potion.getItemMeta();
		// The §r prefix resets formatting, so the item shows as plain key; the tests ignore a
		// potion named just "Beer" but handle "§rBeer".
		meta.setDisplayName("§r"+key);
		potion.setItemMeta(meta);
		p.getInventory().addItem(potion);
		p.sendMessage("§f["+"§b"+"VelsaVio"+"§f"+"]"+": "+"§6"+"Bought some "+key+" for $"+amt+".");
	}
}
