// Stand-in for the ragdoll API's RagdollConfig: properties files in the config folder.
package de.fenvodex.ragdollapi.config;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

public final class RagdollConfig {
	private static final List<ConfigFile> FILES = new ArrayList<>();
	private static final List<Runnable> LISTENERS = new ArrayList<>();

	public static ConfigFile registerServer(String fileName, ConfigSchema schema) {
		ConfigFile file = new ConfigFile(FabricLoader.getInstance().getConfigDir().resolve(fileName), schema, new HashMap<>());
		FILES.add(file);
		read(file);
		return file;
	}

	public static void onReload(Runnable listener) { LISTENERS.add(listener); }

	public static void reload() {
		FILES.forEach(RagdollConfig::read);
		LISTENERS.forEach(Runnable::run);
	}

	// Writes a missing file at the defaults; a value parses by its default's type or is the default.
	private static void read(ConfigFile file) {
		Properties properties = new Properties();
		try {
			if (Files.notExists(file.path())) {
				Files.createDirectories(file.path().getParent());
				Files.write(file.path(), file.schema().options().stream()
						.map(o -> o.key() + "=" + (o.defaultValue() instanceof Set ? "" : o.defaultValue())).toList());
			}
			properties.load(new StringReader(Files.readString(file.path())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (ConfigSchema.Option<?> option : file.schema().options()) {
			Object value = option.defaultValue();
			String text = properties.getProperty(option.key(), "").trim();
			try {
				value = value instanceof Boolean ? (text.matches("true|false") ? Boolean.valueOf(text) : value)
						: value instanceof Double ? Double.valueOf(text) : value instanceof Integer ? Integer.valueOf(text)
						: Arrays.stream(text.split(",")).map(String::trim).filter(id -> !id.isEmpty()).collect(Collectors.toSet());
			} catch (NumberFormatException e) {
				// keeps the default
			}
			file.values().put(option, value);
		}
	}
}
