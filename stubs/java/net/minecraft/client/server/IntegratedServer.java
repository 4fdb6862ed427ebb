// Stand-in for net.minecraft.client.server.IntegratedServer (Minecraft 1.20.1) and the host's start of a play session:
// the client is created, the mods are loaded by the mod-loader stand-in, and the server runs in the client's JVM.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class IntegratedServer extends MinecraftServer {
    public static synchronized IntegratedServer start() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) {
            mc = new Minecraft();
            ModLoader.load(Dist.CLIENT);
            mc.f_91007_ = new IntegratedServer();
        }
        return mc.f_91007_;
    }
}
