// Stand-in for net.minecraftforge.forgespi.language.IModInfo (Forge 47): a mod's id and the mods it depends on.
package net.minecraftforge.forgespi.language;

import java.util.List;

public interface IModInfo {
    String getModId();

    List<? extends ModVersion> getDependencies();

    interface ModVersion {
        String getModId();
    }
}
