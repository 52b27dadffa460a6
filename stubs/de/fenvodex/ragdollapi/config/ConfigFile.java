// Stand-in for the ragdoll API's ConfigFile.
package de.fenvodex.ragdollapi.config;

import java.nio.file.Path;
import java.util.Map;

public record ConfigFile(Path path, ConfigSchema schema, Map<ConfigSchema.Option<?>, Object> values) {}
