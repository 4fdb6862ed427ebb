// Stand-in for net.minecraftforge.common.ForgeConfigSpec (Forge 47): config values with defaults, read from the loaded config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.function.Supplier;

public class ForgeConfigSpec {
    private UnmodifiableConfig childConfig;

    public void acceptConfig(UnmodifiableConfig data) { this.childConfig = data; }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Drops the comment; the real builder keeps it for the written config file.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(spec, path, defaultValue); }

        public ForgeConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ForgeConfigSpec spec;
        private final String path;
        private final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, String path, T defaultValue) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        @Override
        public T get() {
            if (spec.childConfig == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return spec.childConfig.getOrElse(path, defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ForgeConfigSpec spec, String path, boolean defaultValue) { super(spec, path, defaultValue); }
    }
}
