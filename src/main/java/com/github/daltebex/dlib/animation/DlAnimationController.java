/*
 * Server-side calls that start, stop or list animations for a player whose DPlayerDataProvider
 * exposes a non-null entity. Each fetches that player's shared DlAnimation from AnimationManager,
 * creating it from the entity on first use. Start and stop change that object and push it whole to
 * clients through DLibAPI.syncAnimation. Players that fail the check are ignored without error,
 * and the list call then returns an empty list.
 */
package com.github.daltebex.dlib.animation;

import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DlAnimationController {
    public static void startAnimation(ServerPlayer target, String animationName, DlAnimationMode mode) {
        if (target instanceof DPlayerDataProvider dataProvider && dataProvider.getEntity() != null) {
            DlAnimation animation = AnimationManager.getOrCreate(target.m_20148_(), dataProvider.getEntity());
            // A null mode matches no branch, so the previous mode stays set while the new name is
            // still applied and synced.
            if (mode == DlAnimationMode.PLAY_ONCE) {
                animation.setAnimationMode(DlAnimationMode.PLAY_ONCE);
            } else if (mode == DlAnimationMode.LOOP) {
                animation.setAnimationMode(DlAnimationMode.LOOP);
            } else if (mode == DlAnimationMode.HOLD_ON_LAST_FRAME) {
                animation.setAnimationMode(DlAnimationMode.HOLD_ON_LAST_FRAME);
            }
            // The name is not checked against the registered animations, so any string is stored.
            animation.setCurrentAnimation(animationName);
            DLibAPI.syncAnimation(target,animation);
        }
    }

    public static void stopAnimation(ServerPlayer target) {
        if (target instanceof DPlayerDataProvider dataProvider && dataProvider.getEntity() != null) {
            DlAnimation animation = AnimationManager.getOrCreate(target.m_20148_(), dataProvider.getEntity());
            // Stops current playing animation on the server
            if (!animation.getCurrentAnimation().isEmpty()) {
                // Unlike DlAnimation.reset, this leaves the mode and the entry timers unchanged.
                animation.setCurrentAnimation("");
                DLibAPI.syncAnimation(target,animation);
            }
        }
    }


    public static List<String> getAvailableAnimations(ServerPlayer target) {
        List<String> animations = new ArrayList<>();
        if (target instanceof DPlayerDataProvider dataProvider && dataProvider.getEntity() != null) {
            DlAnimation animation = AnimationManager.getOrCreate(target.m_20148_(), dataProvider.getEntity());

            if (!animation.getAnimations().isEmpty()) {
                // The result is a new list built from the key set in HashMap order, so callers can
                // change it without affecting stored animations.
                animations.addAll(animation.getAnimations().keySet());
                return animations;
            }
        }
        return animations;
    }
}
