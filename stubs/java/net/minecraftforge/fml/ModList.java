// Stand-in for net.minecraftforge.fml.ModList (Forge 47): the mods that the loader found.
package net.minecraftforge.fml;

import java.util.List;
import java.util.Optional;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static ModList instance = new ModList(List.of());
    private final List<ModContainer> mods;

    ModList(List<ModContainer> mods) { this.mods = mods; }

    public static ModList get() { return instance; }

    static void set(ModList list) { instance = list; }

    List<ModContainer> containers() { return mods; }

    public List<IModInfo> getMods() { return mods.stream().map(ModContainer::getModInfo).toList(); }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst();
    }
}
