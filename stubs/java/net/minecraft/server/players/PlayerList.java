// Stand-in for net.minecraft.server.players.PlayerList (Minecraft 1.20.1): the players on the server, and their respawn.
package net.minecraft.server.players;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }

    @Nullable
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    /** Adds a joined player to the server and, through the respawn/login packet, a copy of it to the client's level. */
    public void m_11261_(ServerPlayer player) {
        server.m_129783_().m_6907_().add(player);
        players.add(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) {
            Player copy = new Player(mc.f_91073_, player.m_20148_());
            mc.f_91073_.m_104630_(copy);
            if (mc.f_91074_ == null || mc.f_91074_.m_20148_().equals(copy.m_20148_())) mc.f_91074_ = copy;
        }
    }

    public ServerPlayer m_11236_(ServerPlayer player, boolean keepEverything) {
        ServerPlayer respawned = new ServerPlayer(server, server.m_129783_(), player.m_20148_());
        server.m_129783_().m_6907_().remove(player);
        players.remove(player);
        // The new player is added before restoreFrom in this stub, so the Clone event sees it
        // already listed, unlike Minecraft, which restores first and adds the player afterwards.
        this.m_11261_(respawned);
        respawned.m_9015_(player, keepEverything);
        return respawned;
    }
}
