// Stand-in for the ragdoll API's ConfigSchema: the options of one file.
package de.fenvodex.ragdollapi.config;

import java.util.List;
import java.util.function.Function;

public record ConfigSchema(List<Option<?>> options) {
    // The default is kept as the file writes it.
    public record Option<T>(String key, String defaultText, Function<String, T> parser) {
        public T defaultValue() {
            return parser.apply(defaultText);
        }
    }
}
