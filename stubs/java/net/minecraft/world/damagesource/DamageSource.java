// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1): the entity that caused the damage, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    @Nullable private final Entity causingEntity;

    public DamageSource(@Nullable Entity causingEntity) { this.causingEntity = causingEntity; }

    @Nullable public Entity m_7639_() { return causingEntity; }
}
