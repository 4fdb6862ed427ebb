/*
 * Wraps an EntityType and writes it into a tag as its registry name under the key DEntityType.
 * fromEntityNbt reverses this, giving null when the key is absent or the registry lookup yields
 * null.
 */
package com.github.daltebex.dlib.core.api.variant;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * The type of the entity a player is transformed into, as the player's save data carries it.
 */
public class DEntityType<T extends LivingEntity> {
    private static final String KEY = "DEntityType";

    private final EntityType<T> type;

    public DEntityType(EntityType<T> type) {
        this.type = type;
    }

    public void writeEntityNbt(CompoundTag tag) {
        tag.m_128359_(KEY, ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static @Nullable DEntityType<?> fromEntityNbt(CompoundTag tag) {
        if (!tag.m_128441_(KEY)) return null;
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_(KEY)));
        // The raw constructor is needed because the registry gives EntityType<?>, which cannot
        // bind to T extends LivingEntity; the suppressed warnings cover this.
        return type == null ? null : new DEntityType(type);
    }
}
