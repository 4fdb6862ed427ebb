/*
 * Mixin accessor exposing a setter for Entity's vehicle field and an invoker for its setSharedFlag
 * method; MixinPlayer uses the invoker to set flag 7 on an identity.
 */
package com.github.daltebex.dlib.core.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface EntityAccessor
{
    @Accessor("vehicle")
    public void setVehicle(Entity vehicle);

    @Invoker("setSharedFlag")
    public void dlib_callSetFlag(int flag, boolean value);
}
