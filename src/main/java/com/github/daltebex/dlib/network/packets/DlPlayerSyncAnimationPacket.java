/*
 * Server-to-client message that sets a player's entity animation state: the current animation, its
 * mode and its timer. The client handler is queued as work. It finds the player by UUID, skips
 * players with no stored entity, and writes the values into the DlAnimation that AnimationManager
 * returns for that player and entity.
 */
package com.github.daltebex.dlib.network.packets;

import com.github.daltebex.dlib.animation.AnimationManager;
import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.animation.DlAnimationMode;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class DlPlayerSyncAnimationPacket {

    private final UUID uuid;
    private final float currentTimer;
    private final String currentAnimation;
    private final DlAnimationMode animationMode;

    /**
     * Decoding follows the order of encode. The mode travels as its enum name, and valueOf throws
     * IllegalArgumentException for a name it does not know.
     */
    public DlPlayerSyncAnimationPacket(FriendlyByteBuf buf) {
        this.uuid = buf.m_130259_();
        this.currentTimer = buf.readFloat();
        this.currentAnimation = buf.m_130277_();
        this.animationMode = DlAnimationMode.valueOf(buf.m_130277_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.uuid);
        buf.writeFloat(this.currentTimer);
        buf.m_130070_(this.currentAnimation);
        buf.m_130070_(this.animationMode.name());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
                var mc = Minecraft.m_91087_();
                Player syncTarget = mc.f_91073_.m_46003_(uuid);

                if (syncTarget != null) {
                    DPlayerDataProvider data = (DPlayerDataProvider) syncTarget;
                    if (data.getEntity() != null) {
                        LivingEntity entity = data.getEntity();
                        DlAnimation animation = AnimationManager.getOrCreate(syncTarget.m_20148_(), entity);
                        // Animation and mode are stored before the empty check. An empty name
                        // therefore still sets the current animation to empty and updates the
                        // mode, but no timer is applied.
                        animation.setCurrentAnimation(currentAnimation);
                        animation.setAnimationMode(animationMode);
                        if (currentAnimation.isEmpty()) return;
                        // The timer is set on the info object stored under currentAnimation, and
                        // then its animation is updated using the entity's f_19797_.
                        animation.getAnimations().get(currentAnimation).setCurrentTimer(currentTimer);
                        animation.getAnimations().get(currentAnimation).getAnimation().m_246184_(true, entity.f_19797_);
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
