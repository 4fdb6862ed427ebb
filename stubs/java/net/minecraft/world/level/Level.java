// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1): which side it is on and the players in it.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public final boolean f_46443_;
    private final List<Player> players = new CopyOnWriteArrayList<>();

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public List<Player> m_6907_() { return players; }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player player : players) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }
}
