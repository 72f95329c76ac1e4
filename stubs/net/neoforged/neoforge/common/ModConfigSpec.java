// Stand-in for NeoForge's config spec: each value knows its dotted path, default, range and translation key.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String translation;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, null, null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, min, max);
        }

        private <T extends Comparable<T>, V extends ConfigValue<T>> V add(V created, String name, T defaultValue, T min, T max) {
            ConfigValue<T> value = created;
            List<String> full = new ArrayList<>(path);
            full.add(name);
            value.path = String.join(".", full);
            value.translation = translation;
            value.defaultValue = value.value = defaultValue;
            value.min = min;
            value.max = max;
            translation = null;
            values.add(value);
            return created;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T extends Comparable<T>> implements Supplier<T> {
        private String path;
        private String translation;
        private T defaultValue;
        private T min;
        private T max;
        private T value;

        /**
         * This is a dotted string here, whereas the game's getPath returns the list of path parts.
         */
        public String getPath() {
            return path;
        }

        public String getTranslationKey() {
            return translation;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** Whether a value lies within this value's range (booleans have none). */
        public boolean test(T candidate) {
            return min == null || (min.compareTo(candidate) <= 0 && max.compareTo(candidate) >= 0);
        }

        @Override
        public T get() {
            // Because add stores the default as the current value, this stub returns a value at
            // once, whereas the game's get throws until its config is loaded.
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        @Override
        public double getAsDouble() {
            return get();
        }
    }
}
