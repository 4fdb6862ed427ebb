/*
 * Declares a Mixin on LivingEntity that adds no members; the constructor only satisfies Java,
 * since Entity has no no-argument constructor.
 */
package com.github.daltebex.dlib.core.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LivingEntity.class)
public abstract class MixinLivingEntity extends Entity {

    protected MixinLivingEntity(EntityType<? extends LivingEntity> type, Level world) {
        super(type, world);
    }
}
