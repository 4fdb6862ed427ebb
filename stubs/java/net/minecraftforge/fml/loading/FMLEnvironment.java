// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment (Forge 47): the side this game runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to CLIENT, unlike Forge, which sets the side the game was launched as.
     */
    public static Dist dist = Dist.CLIENT;
}
