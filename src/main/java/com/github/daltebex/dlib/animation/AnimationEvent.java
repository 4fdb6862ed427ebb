/*
 * Runs on every living-entity tick and, for players that pass the side check and
 * DLibAcessor.isTransformed, sends a DlAnimationPacket over NetworkHandler.CHANNEL whose buffer
 * holds only the player's UUID.
 */
package com.github.daltebex.dlib.animation;

import com.github.daltebex.dlib.api.DLibAcessor;
import com.github.daltebex.dlib.network.NetworkHandler;
import com.github.daltebex.dlib.network.packets.DlAnimationPacket;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * The annotation lets Forge find the static handler on the event bus without manual registration.
 */
@Mod.EventBusSubscriber
public class AnimationEvent {
    /**
     * Sends an animation sync packet for transformed players to themselves and everyone tracking them.
     * @param event the living tick event
     */
    @SubscribeEvent
    public static void onAnimationSyncEvent(LivingEvent.LivingTickEvent event) {
        if (event.getEntity() instanceof Player && !event.getEntity().m_9236_().m_5776_()) {
            Player player = (Player) event.getEntity();
            if (!DLibAcessor.isTransformed(player)) return;
            // A new buffer is built on each tick, so a packet goes out every tick for as long as
            // the player stays transformed.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.m_130077_(player.m_20148_());
            NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new DlAnimationPacket(buf));
        }
    }
}
