// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1, as Forge patches it): a player on the server;
// restoreFrom posts PlayerEvent.Clone.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(level, uuid);
        this.f_8924_ = server;
    }

    public MinecraftServer m_20194_() { return f_8924_; }

    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        // Only health is copied, and only when keepEverything is set, in this stub, unlike
        // Minecraft, which also copies inventory and experience.
        if (keepEverything) this.m_21153_(that.m_21223_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }
}
