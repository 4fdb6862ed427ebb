// Stand-in for net.minecraft.world.entity.AnimationState (Minecraft 1.20.1): whether an animation runs and since which tick.
package net.minecraft.world.entity;

public class AnimationState {
    private static final int STOPPED = Integer.MIN_VALUE;
    private int startTick = STOPPED;

    public void m_246184_(boolean condition, int tickCount) {
        if (!condition) this.startTick = STOPPED;
        else if (!this.m_216984_()) this.startTick = tickCount;
    }

    public boolean m_216984_() { return startTick != STOPPED; }
}
