// Stand-in for the loader's mod config: type, mod id and spec.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, String getModId, ModConfigSpec getSpec) {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
