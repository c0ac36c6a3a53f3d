// Stand-in server: loads the plug-in named by plugin.yml and plays one player's actions from standard input.
import java.io.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Enables the plug-in named in plugin.yml with an Economy registered, then turns each stdin line
 * (perm, money, place, click, drink) into a state change or event on one player and sign, printing
 * messages and state after each.
 */
public class StandInServer {
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Server server = new Server();
		Economy econ = new Economy();
		server.register(Economy.class, econ);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File("plugins", (String) yml.get("name")));
		plugin.onEnable();

		Player p = new Player();
		Block b = new Block(Material.SIGN_POST);
		List<ItemStack> items = p.getInventory().items;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] a = line.trim().split(" ", 2);
			String arg = a.length > 1 ? a[1] : "";
			if (a[0].equals("perm")) p.permissions.add(arg);
			else if (a[0].equals("money")) econ.depositPlayer(p, Double.parseDouble(arg));
			else if (a[0].equals("place")) {
				b = new Block(Material.SIGN_POST);
				SignChangeEvent e = new SignChangeEvent(b, p, new String[] {arg, "", "", ""});
				server.callEvent(e);
				for (int i = 0; !e.isCancelled() && i < 4; i++) b.getState().setLine(i, e.getLine(i));
			} else if (a[0].equals("click")) server.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, b));
			else if (a[0].equals("drink") && !items.isEmpty()) {
				p.setItemInHand(items.remove(items.size() - 1));
				server.callEvent(new PlayerItemConsumeEvent(p, p.getItemInHand()));
			} else System.out.println("? " + line);
			p.messages.forEach(System.out::println);
			p.messages.clear();
			Sign s = b.getState();
			System.out.println("> sign " + b.getType() + " [" + s.getLine(0) + "|" + s.getLine(1) + "] balance " + econ.getBalance(p)
					+ " food " + p.getFoodLevel() + " effects " + p.getActivePotionEffects() + " flying " + p.isFlying()
					+ " y " + p.getLocation().getY() + " hand " + p.getItemInHand() + " potions " + items);
		}
	}
}
