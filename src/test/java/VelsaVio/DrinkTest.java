/*
 * Drives the plug-in through the stub server. Each test gets a fresh Server, Economy and Player,
 * registers the economy before onEnable so the plug-in can load it, and enables a new VelsaVio_2
 * over a temporary data folder that saveDefaultConfig fills from the bundled config.yml. Tests
 * fire events with server.callEvent and then check the sign, balance, inventory, food and effect
 * results.
 */
package VelsaVio;

import static org.junit.Assert.*;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DrinkTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();
	Server server = new Server();
	Economy econ = new Economy();
	Player p = new Player();

	@Before
	public void enable() {
		server.register(Economy.class, econ);
		VelsaVio_2 plugin = new VelsaVio_2();
		plugin.init(server, dir.getRoot());
		plugin.onEnable();
	}

	SignChangeEvent place(Block b, String text) throws Exception {
		SignChangeEvent e = new SignChangeEvent(b, p, new String[] {text, "", "", ""});
		server.callEvent(e);
		return e;
	}

	ItemStack drink(String name) throws Exception {
		ItemStack potion = new ItemStack(Material.POTION, 1);
		potion.getItemMeta().setDisplayName(name);
		PlayerItemConsumeEvent e = new PlayerItemConsumeEvent(p, potion);
		server.callEvent(e);
		// A cancelled consume event marks a handled drink, so the hand item is returned; null
		// means the listener left it alone.
		return e.isCancelled() ? p.getItemInHand() : null;
	}

	@Test
	public void drinkSign() throws Exception {
		Block b = new Block(Material.SIGN_POST);
		assertFalse(place(b, "Hello").isCancelled());
		// Placing a configured drink without velsavio.placesigns is expected to be cancelled and
		// the sign broken to AIR.
		assertTrue(place(b, "beer").isCancelled());
		assertEquals(Material.AIR, b.getType());
		p.permissions.add("velsavio.placesigns");
		assertEquals("$5", place(new Block(Material.SIGN_POST), "beer").getLine(1));
	}

	@Test
	public void buyDrink() throws Exception {
		Block b = new Block(Material.SIGN_POST);
		b.getState().setLine(0, "Elixir");
		econ.depositPlayer(p, 24);
		server.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, b));
		b.getState().setLine(0, "Beer");
		for (int i = 0; i < 6; i++)
			server.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, b));
		// Beer costs $5: 24 pays four times (24, 19, 14, 9, ending at 4), the last two clicks are
		// refused, and the Elixir click charged nothing.
		assertEquals(4, econ.getBalance(p), 0);
		assertEquals(4, p.getInventory().items.size());
		assertEquals("§rBeer", p.getInventory().items.get(0).getItemMeta().getDisplayName());
		// With 4 + 32 items the stub's 36 slots are full, so the $5 sale is refused and the
		// balance stays 5.
		p.getInventory().items.addAll(java.util.Collections.nCopies(32, p.getItemInHand()));
		econ.depositPlayer(p, 1);
		server.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, b));
		assertEquals(5, econ.getBalance(p), 0);
	}

	@Test
	public void drinkIt() throws Exception {
		p.setFoodLevel(19);
		assertEquals(Material.GLASS_BOTTLE, drink("§rBeer").getType());
		assertEquals(20, p.getFoodLevel());
		assertEquals("[CONFUSION 600]", p.getActivePotionEffects().toString());
		drink("§rElixir");
		assertEquals("[SPEED 400]", p.getActivePotionEffects().toString());
		// Speed lasts 400 ticks: at 399 the player still flies, and at 400 flight ends with y
		// reading 67.
		server.tick(399);
		assertTrue(p.isFlying());
		server.tick(1);
		assertFalse(p.isFlying());
		assertEquals(67, p.getLocation().getY(), 0);
		assertNull(drink("Beer"));
	}
}
