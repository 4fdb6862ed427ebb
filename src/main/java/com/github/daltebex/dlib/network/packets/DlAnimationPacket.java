/*
 * Two-step exchange about a player's entity animations. The server sends DlAnimationPacket
 * carrying a player UUID. The client finds that player's stored entity, collects the names of
 * animations whose m_216984_() check is true, and replies with DlResponseAnimationPacket. The
 * server then finds the same player and passes those names to setAutoCurrentAnimation. Each
 * handler ignores messages arriving in the other direction.
 */
package com.github.daltebex.dlib.network.packets;

import com.github.daltebex.dlib.animation.AnimationManager;
import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;
import com.github.daltebex.dlib.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class DlAnimationPacket {
    private final UUID uuid;

    public DlAnimationPacket(FriendlyByteBuf buf) {
        this.uuid = buf.m_130259_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.uuid);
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
                        // Names are collected in the map's iteration order. An entity with no
                        // matching animation still sends a reply, with an empty list.
                        List<String> animations = new ArrayList<>();

                        for (Map.Entry<String, DlAnimation.DlAnimationInfo> entry : animation.getAnimations().entrySet()) {
                            if (entry.getValue().getAnimation().m_216984_()) {
                                animations.add(entry.getKey());
                            }
                        }

                        // The reply reuses the received uuid, so the server resolves the same
                        // player it asked about.
                        NetworkHandler.CHANNEL.sendToServer(new DlResponseAnimationPacket(uuid, animations));
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public static class DlResponseAnimationPacket {
        public final UUID targetUuid;
        /**
         * Names reported by the client. When decoded this is a fresh ArrayList; on the sending
         * side the caller's list is kept as given.
         */
        public final List<String> animationNames;

        public DlResponseAnimationPacket(UUID targetUuid, List<String> animationNames) {
            this.animationNames = animationNames;
            this.targetUuid = targetUuid;
        }

        /**
         * The layout mirrors encode: UUID, an int count, then that many strings. A count of zero
         * or below gives an empty list.
         */
        public DlResponseAnimationPacket(FriendlyByteBuf buf) {
            this.targetUuid = buf.m_130259_();
            int size = buf.readInt();
            this.animationNames = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                this.animationNames.add(buf.m_130277_());
            }
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130077_(this.targetUuid);
            buf.writeInt(animationNames.size());
            for (String name : animationNames) {
                buf.m_130070_(name);
            }
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_SERVER) {
                    ServerPlayer player = ctx.get().getSender();
                    // A response that has no sending player is dropped.
                    if (player == null) return;

                    // The target is resolved by targetUuid through the sender's server. An unknown
                    // UUID, or a target with no stored entity, ends handling with no change.
                    ServerPlayer target = player.m_20194_().m_6846_().m_11259_(targetUuid);
                    if (target == null) return;

                    DPlayerDataProvider data = (DPlayerDataProvider) target;
                    LivingEntity e = data.getEntity();
                    if (e == null) return;

                    DlAnimation animation = AnimationManager.getOrCreate(targetUuid, e);
                    // Hands the client's list to the server-side DlAnimation for this player and
                    // entity.
                    animation.setAutoCurrentAnimation(animationNames);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
