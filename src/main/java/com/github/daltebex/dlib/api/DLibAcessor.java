/*
 * Static facade that forwards player transformation and animation calls to DLibAPI and
 * DlAnimationController without adding logic of its own. isTransformed is built on
 * getCurrentEntity, so a player counts as transformed exactly when DLibAPI.getEntity returns a
 * non-null entity.
 */
package com.github.daltebex.dlib.api;

import com.github.daltebex.dlib.animation.DlAnimationController;
import com.github.daltebex.dlib.animation.DlAnimationMode;
import com.github.daltebex.dlib.core.api.DLibAPI;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class DLibAcessor {

    /**
     * The boolean result of DLibAPI.switchEntity is not passed on, so callers get no success
     * signal from this method.
     */
    public static void transform(ServerPlayer player, String modID, String registryName) {
        DLibAPI.switchEntity(player, modID, registryName);
    }

    public static void unTransform(ServerPlayer player) {
        DLibAPI.unTransform(player);
    }

    public static @Nullable LivingEntity getCurrentEntity(Player player) {
        return DLibAPI.getEntity(player);
    }

    public static void startAnimation(ServerPlayer target, String animationName, DlAnimationMode mode) {
        DlAnimationController.startAnimation(target, animationName, mode);
    }

    public static void stopAnimation(ServerPlayer target) {
        DlAnimationController.stopAnimation(target);
    }

    public static List<String> getAvailableAnimations(ServerPlayer target) {
        return DlAnimationController.getAvailableAnimations(target);
    }

    public static boolean isTransformed(Player player) {
        return getCurrentEntity(player) != null;
    }
}
