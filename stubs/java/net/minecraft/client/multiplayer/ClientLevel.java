// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.20.1): the client's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void m_104630_(Player player) {
        this.m_6907_().removeIf(p -> p.m_20148_().equals(player.m_20148_()));
        this.m_6907_().add(player);
    }
}
