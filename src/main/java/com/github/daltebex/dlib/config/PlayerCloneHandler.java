/*
 * When a player respawns after death and keepTransformOnDeath is set, copies the transformed
 * entity from the old player object to the new one. It then syncs the result to the new player and
 * to everyone tracking it.
 */
package com.github.daltebex.dlib.config;

import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber()
public class PlayerCloneHandler {

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones from other causes, or with the setting off, leave the new player untouched.
        if (!event.isWasDeath() || !DLibConfig.keepTransformOnDeath) return;

        Player original = event.getOriginal();
        Player cloned = event.getEntity();

        DPlayerDataProvider originalData = (DPlayerDataProvider) original;
        if(originalData == null) return;
        // Only the server-side clone is updated, because DLibAPI.sync needs a ServerPlayer to
        // address its packets.
        if (cloned instanceof ServerPlayer serverPlayer) {
            ((DPlayerDataProvider) cloned).setEntity(originalData.getEntity());
            DLibAPI.sync(serverPlayer);
        }
    }
}
