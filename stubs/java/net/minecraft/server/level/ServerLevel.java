// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1): the server's world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }
}
