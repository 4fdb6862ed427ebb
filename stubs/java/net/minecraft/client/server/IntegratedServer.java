// Stand-in for net.minecraft.client.server.IntegratedServer (Minecraft 1.20.1) and the host's start of a play session:
// the client is created, the mods are loaded by the mod-loader stand-in, and the server runs in the client's JVM, its
// tick in the same loop as the client's queued render-thread tasks.
package net.minecraft.client.server;

import java.util.function.BooleanSupplier;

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

    @Override
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        // Also drains the client's queued tasks, which Minecraft's server tick never does.
        Minecraft.m_91087_().runAllTasks();
        super.m_5705_(hasTimeLeft);
    }
}
