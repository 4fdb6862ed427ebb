/*
 * Caches one DlAnimation per player UUID and fills it from the registry on first request. Later
 * calls return the cached object even if a different entity is passed, until clear removes it.
 */
package com.github.daltebex.dlib.animation;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

public class AnimationManager {
    private static final Map<UUID, DlAnimation> ANIMS = new ConcurrentHashMap<>();

    public static DlAnimation getOrCreate(UUID playerId, LivingEntity identity) {
        return ANIMS.computeIfAbsent(playerId, id -> {
            DlAnimation anim = new DlAnimation();
            DlAnimationRegistry.apply(identity, anim);
            return anim;
        });
    }

    public static void clear(UUID playerId) {
        ANIMS.remove(playerId);
    }
}
