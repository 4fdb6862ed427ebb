/*
 * Mixin accessor for LivingEntity internals. MixinPlayer casts entities to it to read the player's
 * jumping flag, to get an identity's standing eye height and to run updatingUsingItem on the
 * identity. Each @Invoker without a name forwards to the method its own name implies.
 */
package com.github.daltebex.dlib.core.mixin;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(LivingEntity.class)
public interface LivingEntityAccessor
{
    @Accessor
    public boolean isJumping();

    @Invoker
    public float callGetStandingEyeHeight(Pose pose, EntityDimensions sz);

    @Invoker
    public float callGetEyeHeight(Pose pose, EntityDimensions sz);

    @Invoker("updatingUsingItem")
    public void callUpdatingUsingItem();

    @Invoker("setLivingEntityFlag")
    public void callSetLivingEntityFlag(int flag, boolean value);
}
