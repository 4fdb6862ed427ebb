// Stand-in for net.minecraftforge.fml.ModLoadingContext (Forge 47): what the mod being built registers with the loader.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    /**
     * One context is shared by all threads here, whereas Forge keeps one per thread.
     */
    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return activeContainer; }

    void setActiveContainer(ModContainer container) { this.activeContainer = container; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        activeContainer.configs.add(new ModConfig(type, spec, activeContainer.getModId()));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        activeContainer.extensionPoints.put(point, extension);
    }
}
