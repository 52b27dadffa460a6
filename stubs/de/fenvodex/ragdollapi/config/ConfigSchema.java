// Stand-in for the ragdoll API's ConfigSchema: the options of one file.
package de.fenvodex.ragdollapi.config;

import java.util.List;

public record ConfigSchema(List<Option<?>> options) {
	public record Option<T>(String key, T defaultValue) {}
}
