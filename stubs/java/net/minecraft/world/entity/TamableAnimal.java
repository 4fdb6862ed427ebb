// Stand-in for net.minecraft.world.entity.TamableAnimal (Minecraft 1.20.1): a mob that can sit.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void m_21837_(boolean sitting) { this.inSittingPose = sitting; }
}
