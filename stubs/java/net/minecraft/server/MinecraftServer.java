// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.20.1): one world, its player list and the server tick.
package net.minecraft.server;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList(this);

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }

    /**
     * This stub ticks only the players and ignores hasTimeLeft, unlike Minecraft, which also ticks
     * the worlds and connections.
     */
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        for (ServerPlayer player : playerList.m_11314_()) {
            player.f_19797_++;
            player.m_8119_();
        }
    }
}
