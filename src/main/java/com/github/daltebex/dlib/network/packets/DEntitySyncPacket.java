/*
 * Server-to-client message that attaches an entity of a named type to a player, found by UUID, and
 * passes it a CompoundTag. On the client the work is queued to the main thread. It finds the
 * player and then clears or swaps the player's stored entity through DPlayerDataProvider,
 * refreshing dimensions whenever the entity changes. It then hands the tag to the entity and keeps
 * its DlAnimation in step. Messages arriving in the server direction are ignored.
 */
package com.github.daltebex.dlib.network.packets;

import com.github.daltebex.dlib.Dlib;
import com.github.daltebex.dlib.animation.AnimationManager;
import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.animation.DlAnimationMode;
import com.github.daltebex.dlib.animation.DlAnimationRegistry;
import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;
import com.github.daltebex.dlib.core.impl.DimensionsRefresher;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class DEntitySyncPacket {
    private final UUID uuid;
    private final String entityId;
    private final CompoundTag entityTag;

    /**
     * Reads the fields in the same order encode writes them: UUID, entity id string, then tag.
     * Changing one side without the other misaligns the stream.
     */
    public DEntitySyncPacket(FriendlyByteBuf buf) {
        this.uuid = buf.m_130259_();
        this.entityId = buf.m_130277_();
        this.entityTag = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(this.uuid);
        buf.m_130070_(this.entityId);
        buf.m_130079_(this.entityTag);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
                var mc = Minecraft.m_91087_();
                Player syncTarget = mc.f_91073_.m_46003_(uuid);

                if (syncTarget != null) {
                    DPlayerDataProvider data = (DPlayerDataProvider) syncTarget;
                    // The id "minecraft:empty" clears the stored entity, refreshes dimensions and
                    // stops, whatever the tag holds.
                    if (entityId.equals("minecraft:empty")) {
                        data.setEntity(null);
                        ((DimensionsRefresher) syncTarget).dRefreshDimensions();
                        return;
                    }
                    if (entityTag != null) {
                        // The tag's "id" key is overwritten with entityId so that it matches the
                        // type resolved on the next line.
                        entityTag.m_128359_("id", entityId);
                        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entityId));

                        // An id with no registered entity type leaves the player's current entity
                        // untouched.
                        if (type != null) {
                            LivingEntity entity = data.getEntity();
                            // A new entity is built only when none is stored or the stored one has
                            // a different type. An entity of the same type is reused, and
                            // dimensions are refreshed only on a swap.
                            if (entity == null || !type.equals(entity.m_6095_())) {
                                entity = (LivingEntity) type.m_20615_(mc.f_91073_);
                                data.setEntity(entity);
                                ((DimensionsRefresher)syncTarget).dRefreshDimensions();
                            }
                            if (entity != null) {
                                entity.m_7378_(entityTag);
                                if (DLibAPI.getEntity(syncTarget) != null) {
                                    DlAnimation animation = AnimationManager.getOrCreate(uuid, entity);
                                    // When a current animation is set, only this branch runs and
                                    // it returns early. The registry's apply at the end is reached
                                    // only when no animation is current.
                                    if (!animation.getCurrentAnimation().isEmpty()) {
                                        String animationName = animation.getCurrentAnimation();
                                        if (animation.getAnimations().keySet().contains(animationName)) {
                                            // For PLAY_ONCE and HOLD_ON_LAST_FRAME, an animation
                                            // that is not yet available has its timer advanced.
                                            // Once it is available, PLAY_ONCE resets it and
                                            // HOLD_ON_LAST_FRAME leaves it as is. Other modes are
                                            // not touched here.
                                            if (animation.getAnimationMode() == DlAnimationMode.PLAY_ONCE
                                                    || animation.getAnimationMode() == DlAnimationMode.HOLD_ON_LAST_FRAME) {
                                                if (!animation.getAnimations().get(animationName).isAvailable()) {
                                                    animation.getAnimations().get(animationName).incrementTimer();
                                                } else if (animation.getAnimationMode() == DlAnimationMode.PLAY_ONCE) {
                                                    animation.reset(animation.getAnimations().get(animationName));
                                                }
                                            }
                                        } else {
                                            // An unregistered current animation name is logged,
                                            // and the registry applies its setup to the entity
                                            // instead.
                                            Dlib.LOGGER.error("This animation is not registered: {}", animation.getCurrentAnimation());
                                            DlAnimationRegistry.apply(entity, animation);
                                        }
                                        return;
                                    }
                                    DlAnimationRegistry.apply(entity, animation);

                                }
                            }
                        }
                    }
                }
            }
        });
        // The packet is marked handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
