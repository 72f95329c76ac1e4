// Stand-in for the game's registry: a map id -> value.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public Registry(String id) {
        key = ResourceKey.createRegistryKey(ResourceLocation.parse(id));
        BY_KEY.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    /**
     * Registering an id again replaces its value here; the game's registry throws on a duplicate
     * id and refuses entries once frozen.
     */
    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    public T get(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Map<ResourceLocation, T> entries() {
        return entries;
    }

    /** Decodes an entry from its id; an unknown id is an error. */
    public Codec<T> byNameCodec() {
        return json -> {
            T value = get(ResourceLocation.parse(json.getAsString()));
            if (value == null) {
                throw new IllegalArgumentException("Unknown registry key in " + key.location() + ": " + json);
            }
            return value;
        };
    }
}
