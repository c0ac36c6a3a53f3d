// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File config;

	public void init(Server server, File dataFolder) { this.server = server; config = new File(dataFolder, "config.yml"); }
	public Server getServer() { return server; }
	public void onEnable() {}

	public void saveDefaultConfig() {
		if (config.exists()) return;
		config.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) { Files.copy(in, config.toPath()); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

	/**
	 * Rereads the file on each call, unlike Bukkit, which caches one config.
	 */
	public FileConfiguration getConfig() {
		try (Reader r = Files.newBufferedReader(config.toPath())) { return new FileConfiguration(new Yaml().load(r)); }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
