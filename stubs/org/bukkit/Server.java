// Stand-in for Bukkit's Server, also its plug-in and services managers and scheduler.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Class<?>, Object> services = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public void registerEvents(Listener l, JavaPlugin plugin) { listeners.add(l); }
	public <T> void register(Class<T> service, T provider) { services.put(service, provider); }
	public <T> T load(Class<T> service) { return service.cast(services.get(service)); }
	public Server getScheduler() { return this; }
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, now + delay); }

	public void tick(long ticks) {
		now += ticks;
		for (Runnable t : new ArrayList<>(tasks.keySet()))
			if (tasks.get(t) <= now) { tasks.remove(t); t.run(); }
	}

	/**
	 * Calls every handler in registration order and ignores priority and ignoreCancelled, unlike
	 * Bukkit, which skips ignoreCancelled handlers on a cancelled event.
	 */
	public void callEvent(Event e) throws Exception {
		for (Listener l : listeners)
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e))
					m.invoke(l, e);
	}
}
