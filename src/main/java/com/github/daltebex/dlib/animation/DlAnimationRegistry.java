/*
 * Maps entity types to callbacks that fill a new DlAnimation. init posts a DEntityRegistryEvent
 * whose listeners call register, and AnimationManager later calls apply with a player's entity.
 */
package com.github.daltebex.dlib.animation;

import com.github.daltebex.dlib.api.event.DEntityRegistryEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

public class DlAnimationRegistry {
    private static final Map<EntityType<? extends LivingEntity>, BiConsumer<LivingEntity, DlAnimation>> MAP = new HashMap<>();

    public static void init() {
        MinecraftForge.EVENT_BUS.post(new DEntityRegistryEvent(DlAnimationRegistry::register));
    }

    public static void apply(final LivingEntity entity, final DlAnimation anim) {
        final BiConsumer<LivingEntity, DlAnimation> consumer = MAP.get(entity.m_6095_());
        // Entities of unregistered types leave the DlAnimation empty.
        if (consumer != null) {
            consumer.accept(entity, anim);
        }
    }

    public static <T extends LivingEntity> void register(final EntityType<T> type, final BiConsumer<T, DlAnimation> consumer) {
        // The wrapper passes the stored LivingEntity through the type's m_141992_ to get a T
        // before calling the typed consumer. Registering the same type again replaces its
        // callback.
        MAP.put(type, (entity, anim) -> consumer.accept(type.m_141992_(entity), anim));
    }
}
