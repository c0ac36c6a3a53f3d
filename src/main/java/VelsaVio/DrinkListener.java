/*
 * Turns configured drinks into sign shops and custom potions. The shared config's Drinks section
 * is read on every event, with each key naming a drink. Placing a sign whose first line is a drink
 * key prices it, and right-clicking such a sign hands the buyer, cost and permission to
 * VelsaVio_2.doDrink. Drinking a potion whose display name matches a key cancels vanilla
 * consumption and applies the drink's effect list through doEffects, which may call feed or
 * giveWings.
 */
package VelsaVio;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Must be registered as a Bukkit listener for its handlers to run. All three handlers stop at the
 * first matching Drinks key.
 */
public class DrinkListener implements Listener {	
	/**
	 * Plugin handle used only by giveWings, to schedule the delayed flight reset.
	 */
	public VelsaVio_2 plugin;
	
    public DrinkListener(VelsaVio_2 instance) {
        plugin = instance;
    }
 
    /**
     * Creating a sign whose first line names a drink writes its price onto the second line, but
     * only for holders of velsavio.admin or velsavio.placesigns.
     */
    @EventHandler(priority=EventPriority.NORMAL, ignoreCancelled=false )
    public void onSignChange(SignChangeEvent e) {
    	Player p = e.getPlayer();
    	String firstLine = e.getLine(0);
    	Sign sign = (Sign) e.getBlock().getState();

    	// Only top-level drink names are listed (getKeys(false)), so nested entries such as Cost
    	// are not matched as sign text.
    	for(String key : VelsaVio_2.config.getConfigurationSection("Drinks").getKeys(false))
    	{
    		// The match ignores case, so a first line of "beer" matches a key "Beer".
    		if(firstLine.equalsIgnoreCase(key)) {
    			if (p.hasPermission("velsavio.admin") || p.hasPermission("velsavio.placesigns")) {
    			    p.sendMessage("§f["+"§b"+"VelsaVio"+"§f"+"]"+": "+"§6"+"Drink sign created.");
    			  		
    					// A drink with no Cost shows as "$0"; a Cost of 5 gives a second line of
    					// "$5".
    					String strCost = VelsaVio_2.config.getString("Drinks."+key+".Cost", "0");
    			   		e.setLine(1, "$"+strCost);		    			
		    	        sign.update();
    			} else {
    				// An unauthorised player's sign is broken, dropping as an item, and the change
    				// is cancelled, so no drink sign is left behind.
    				e.getBlock().breakNaturally();
    				e.setCancelled(true);
    			    p.sendMessage("§f["+"§b"+"VelsaVio"+"§f"+"]"+": "+"§6"+"You don't have permission to create drink signs.");	
    			}
				return;
    		} 
    	}
    	return;
    }
    
    
    /**
     * Fires when a player finishes drinking an item. Only potions whose display name is the reset
     * format code followed by a drink key, ignoring case, are treated as drinks.
     */
    @EventHandler(priority=EventPriority.NORMAL, ignoreCancelled=false )
    public void onDrinking(PlayerItemConsumeEvent event) {
    	Player p = event.getPlayer();

    	if(event.getItem().getType() == Material.POTION){
    	    for(String key : VelsaVio_2.config.getConfigurationSection("Drinks").getKeys(false))
    	    	if(("§r"+key).equalsIgnoreCase(event.getItem().getItemMeta().getDisplayName())) {
    	    		// Cancelling stops vanilla potion effects and consumption, so only the
    	    		// configured effects below apply.
    	    		event.setCancelled(true);

					String strCost = VelsaVio_2.config.getString("Drinks."+key+".Cost", "0");
					int amt = Integer.parseInt(strCost);
					String perms = VelsaVio_2.config.getString("Drinks."+key+".Permission", "none");
										
					// Duration is a multiplier, not ticks. It defaults to 2 and must parse as an
					// integer, as must Cost, or parseInt throws.
					String strDuration = VelsaVio_2.config.getString("Drinks."+key+".Duration", "2");
					int dur = Integer.parseInt(strDuration);										

					String effect1 = VelsaVio_2.config.getString("Drinks."+key+".Effect1", "none");
					String effect2 = VelsaVio_2.config.getString("Drinks."+key+".Effect2", "none");
					String effect3 = VelsaVio_2.config.getString("Drinks."+key+".Effect3", "none");
					String effect4 = VelsaVio_2.config.getString("Drinks."+key+".Effect4", "none");
					String effect5 = VelsaVio_2.config.getString("Drinks."+key+".Effect5", "none");																			
					
					 // Each of the five slots is skipped when blank or "none". Filled slots run in
					 // order Effect1 to Effect5, so a later "-ALL" clears effects added by earlier
					 // slots.
					 if(effect1.equals("") || effect1.isEmpty() || effect1.equals("none")) {} else {
						 doEffects(effect1, dur, p);
					 }
					 if(effect2.equals("") || effect2.isEmpty() || effect2.equals("none")) {} else {
						 doEffects(effect2, dur, p);
					 }
					 if(effect3.equals("") || effect3.isEmpty() || effect3.equals("none")) {} else {
						 doEffects(effect3, dur, p);
					 }
					 if(effect4.equals("") || effect4.isEmpty() || effect4.equals("none")) {} else {
						 doEffects(effect4, dur, p);
					 }
					 if(effect5.equals("") || effect5.isEmpty() || effect5.equals("none")) {} else {
						 doEffects(effect5, dur, p);
					 }										
					
					p.sendMessage("Drank some "+key+".");
					// the vanilla consumption is cancelled, so hand back the empty bottle manually
					p.setItemInHand(new ItemStack(Material.GLASS_BOTTLE, 1));
					p.updateInventory();
    	    		return;
    	    	}
    	}
    	return;    	
    }
    
    
    /**
     * A right-click on a sign post or wall sign whose first line names a drink becomes a purchase.
     * Every other interaction passes through untouched.
     */
    @EventHandler(priority=EventPriority.NORMAL, ignoreCancelled=false )
    public void onSignClick(PlayerInteractEvent event) {

    	Player p = event.getPlayer();
    	Action a = event.getAction();
 
    	if (a == Action.RIGHT_CLICK_BLOCK) {
    		// Checking the block type first ensures the cast to Sign below only happens for sign
    		// blocks.
    		if (event.getClickedBlock().getType() != Material.SIGN_POST && event.getClickedBlock().getType() != Material.WALL_SIGN) {
        		return;
    		}
    		
    		Sign s = (Sign)event.getClickedBlock().getState();
    	    for(String key : VelsaVio_2.config.getConfigurationSection("Drinks").getKeys(false))
    	    	if(s.getLine(0).equalsIgnoreCase(key)) {	    		
    				// Cancelling keeps the normal block interaction from also happening on the
    				// shop sign.
    				event.setCancelled(true);

    				String strCost = VelsaVio_2.config.getString("Drinks."+key+".Cost", "0");
    				int amt = Integer.parseInt(strCost);
    				String perms = VelsaVio_2.config.getString("Drinks."+key+".Permission", "none");
    			
    				// Cost is parsed to an int here, so a non-numeric Cost throws before doDrink
    				// is reached.
    				VelsaVio_2.doDrink(p,key,amt,perms);
    	    		return;
    	    	}    	   		
 	
    	} else {
    		return;
    	}
    	return;
    }

    /**
     * Applies one effect name, ignoring case, to the player. Unrecognised names do nothing.
     */
    public void doEffects(String effect, int dur, Player p) {
    	// Potion names apply that effect for 200*dur ticks at amplifier 1 (level II). With dur 2
    	// that is 400 ticks, about 20 seconds at 20 ticks per second.
    	if(effect.equalsIgnoreCase("CONFUSION")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("BLINDNESS")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("DAMAGE_RESISTANCE")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("FAST_DIGGING")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("FIRE_RESISTANCE")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200*dur, 1));
		}			
		if(effect.equalsIgnoreCase("HARM")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("HEAL")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("HUNGER")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("INCREASE_DAMAGE")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("INVISIBILITY")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("JUMP")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("NIGHT_VISION")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("POISON")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("REGENERATION")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("SLOW")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("SLOW_DIGGING")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("SPEED")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("WATER_BREATHING")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("WEAKNESS")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200*dur, 1));
		}
		if(effect.equalsIgnoreCase("WITHER")) {
    		p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 200*dur, 1));
		}		
		// WINGS and FEED reuse dur with different meanings: flight time multiplier for wings, food
		// points for feed.
		if(effect.equalsIgnoreCase("WINGS")) {
    		giveWings(p, dur);
		}		
		if(effect.equalsIgnoreCase("FEED")) {
    		feed(p, dur);
		}									
		// A leading minus removes just that effect type, and does nothing if the player doesn't
		// have it.
		if(effect.equalsIgnoreCase("-CONFUSION")) {
    		p.removePotionEffect(PotionEffectType.CONFUSION);
		}
		if(effect.equalsIgnoreCase("-BLINDNESS")) {
    		p.removePotionEffect(PotionEffectType.BLINDNESS);
		}
		if(effect.equalsIgnoreCase("-DAMAGE_RESISTANCE")) {
    		p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
		}
		if(effect.equalsIgnoreCase("-FAST_DIGGING")) {
    		p.removePotionEffect(PotionEffectType.FAST_DIGGING);
		}
		if(effect.equalsIgnoreCase("-FIRE_RESISTANCE")) {
    		p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
		}			
		if(effect.equalsIgnoreCase("-HARM")) {
    		p.removePotionEffect(PotionEffectType.HARM);
		}
		if(effect.equalsIgnoreCase("-HEAL")) {
    		p.removePotionEffect(PotionEffectType.HEAL);
		}
		if(effect.equalsIgnoreCase("-HUNGER")) {
    		p.removePotionEffect(PotionEffectType.HUNGER);
		}
		if(effect.equalsIgnoreCase("-INCREASE_DAMAGE")) {
    		p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
		}
		if(effect.equalsIgnoreCase("-INVISIBILITY")) {
    		p.removePotionEffect(PotionEffectType.INVISIBILITY);
		}
		if(effect.equalsIgnoreCase("-JUMP")) {
    		p.removePotionEffect(PotionEffectType.JUMP);
		}
		if(effect.equalsIgnoreCase("-NIGHT_VISION")) {
    		p.removePotionEffect(PotionEffectType.NIGHT_VISION);
		}
		if(effect.equalsIgnoreCase("-POISON")) {
    		p.removePotionEffect(PotionEffectType.POISON);
		}
		if(effect.equalsIgnoreCase("-REGENERATION")) {
    		p.removePotionEffect(PotionEffectType.REGENERATION);
		}
		if(effect.equalsIgnoreCase("-SLOW")) {
    		p.removePotionEffect(PotionEffectType.SLOW);
		}
		if(effect.equalsIgnoreCase("-SLOW_DIGGING")) {
    		p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
		}
		if(effect.equalsIgnoreCase("-SPEED")) {
    		p.removePotionEffect(PotionEffectType.SPEED);
		}
		if(effect.equalsIgnoreCase("-WATER_BREATHING")) {
    		p.removePotionEffect(PotionEffectType.WATER_BREATHING);
		}
		if(effect.equalsIgnoreCase("-WEAKNESS")) {
    		p.removePotionEffect(PotionEffectType.WEAKNESS);
		}
		if(effect.equalsIgnoreCase("-WITHER")) {
    		p.removePotionEffect(PotionEffectType.WITHER);
		}
		// "-ALL" clears every active potion effect on the player.
		if(effect.equalsIgnoreCase("-ALL")) {
    		p.removePotionEffect(PotionEffectType.WITHER);
    		// Each removal uses the effect's type, so every effect listed at the time of the call
    		// is cleared.
    		for (PotionEffect PE : p.getActivePotionEffects()) {
    			p.removePotionEffect(PE.getType());
    		}
    		return;
		}    			
    	
    }
    
    /**
     * Adds feedAmount food points, capped at the full bar of 20. Food 15 with feedAmount 8 gives
     * 23, which is stored as 20.
     */
    public void feed(Player p, int feedAmount) {
 	   int foodLevel = p.getFoodLevel();

 	   foodLevel = foodLevel + feedAmount;
 	   
 	   // Only the upper bound is enforced; a negative amount that takes food below 0 is passed on
 	   // unchanged.
 	   if(foodLevel > 20) {
 		   p.setFoodLevel(20);
 	   } else {
 		   p.setFoodLevel(foodLevel);
 	   }
    }	 
    
    /**
     * Switches the player into flight, lifts them 3 blocks, and schedules flight permission to be
     * withdrawn later.
     */
    public void giveWings(Player p, int dur) {
	   p.setAllowFlight(true);
	   p.setFlying(true);
	   // The reset runs 200*dur ticks later. With dur 2 that is 400 ticks, about 20 seconds.
	   plugin.getServer().getScheduler().runTaskLater(plugin, () -> p.setAllowFlight(false), 200*dur);
	   
	   // getLocation gives a Location that is changed here and then passed to teleport. Only its
	   // height changes, so the player keeps their x, z and facing.
	   Location loc = p.getLocation();
	   loc.setY(loc.getY() + 3.0);
	   p.teleport(loc);

	   return;
    }	
    
}
