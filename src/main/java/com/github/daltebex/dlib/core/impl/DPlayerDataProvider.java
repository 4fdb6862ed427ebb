/*
 * Per-player identity contract, implemented on Player by MixinDPlayerDataEntity: an optional
 * LivingEntity the player takes on, its DEntityType, and switchEntity overloads that return
 * whether the switch happened.
 */
package com.github.daltebex.dlib.core.impl;

import com.github.daltebex.dlib.core.api.variant.DEntityType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public interface DPlayerDataProvider{
    public LivingEntity getEntity();

    public DEntityType<?> getEntityType();
    public void setEntity(@Nullable LivingEntity entity);
    boolean switchEntity(@Nullable LivingEntity identity);
    boolean switchEntity(ServerPlayer player, String modid, String identityName);
}
