/*
 * Finds every loaded mod, other than dlib itself, that lists the mod id "dlib" among its declared
 * dependencies. It reads the current Forge mod list and returns the matches in a new list.
 */
package com.github.daltebex.dlib.core.screen.util;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.IModInfo;

public class DependencyFinder {
    private static final String DLIB_MOD_ID = "dlib";

    public static List<IModInfo> findDLibDependents() {
        List<IModInfo> allMods = ModList.get().getMods();
        return allMods.stream()
                .filter(modInfo -> {
                    if (modInfo.getModId().equals(DLIB_MOD_ID)) return false;
                    return modInfo.getDependencies().stream()
                            .anyMatch(dep -> dep.getModId().equals(DLIB_MOD_ID));
                })
                .collect(Collectors.toList());
    }
}
