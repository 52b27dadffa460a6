// Stand-in for Fabric Loader: starts each fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.ModInitializer;

public class FabricLoader {
	private static FabricLoader instance;
	private final Set<String> mods = new HashSet<>();

	public static FabricLoader getInstance() { return instance; }

	public static void launch() throws Exception {
		instance = new FabricLoader();
		JsonArray mains = new JsonArray();
		for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
			instance.mods.add(mod.get("id").getAsString());
			mains.addAll(mod.getAsJsonObject("entrypoints").getAsJsonArray("main"));
		}
		// Only string entries work here; Fabric also accepts objects naming an adapter and value.
		for (JsonElement main : mains) {
			((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
		}
	}

	public boolean isModLoaded(String id) { return mods.contains(id); }
	public Path getConfigDir() { return Path.of("config"); }
}
