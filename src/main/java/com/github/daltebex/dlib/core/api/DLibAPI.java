package com.github.daltebex.dlib.core.api;

import com.github.daltebex.dlib.animation.DlAnimation;
import com.github.daltebex.dlib.core.api.variant.DEntityType;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;
import com.github.daltebex.dlib.network.NetworkHandler;
import com.github.daltebex.dlib.network.packets.DEntitySyncPacket;
import com.github.daltebex.dlib.network.packets.DlPlayerSyncAnimationPacket;

import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class DLibAPI {

    /**
     * Switches the {@link LivingEntity} that should be represented for a player
     *
     * @param player the {@link ServerPlayer} whos transformation should be changed
     * @param modID the modID for the {@link LivingEntity} that should get transformed into
     * @param registryName the registry name for the {@link LivingEntity} that should get transformed into
     * @return {@code true} if the transformation was successful; {@code false} if otherwise
     */
    public static boolean switchEntity(ServerPlayer player, String modID, String registryName) {
        return ((DPlayerDataProvider) player).switchEntity(player, modID, registryName);
    }

    /**
     * Transforms the player back into Normal Player
     *
     * @param player the {@link ServerPlayer} that will be untransformed
     */
    public static void unTransform(ServerPlayer player) {
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft:player"));
        if (entityType == null) return;
        ((DPlayerDataProvider) player).switchEntity((LivingEntity) entityType.m_20615_(player.m_9236_()));
    }

    public static @Nullable LivingEntity getEntity(Player player) {
        return ((DPlayerDataProvider) player).getEntity();
    }

    public static @Nullable DEntityType<?> getEntityType(Player player) {
        return ((DPlayerDataProvider) player).getEntityType();
    }

    public static boolean switchEntity(ServerPlayer player, LivingEntity entity) {
        return ((DPlayerDataProvider) player).switchEntity(entity);
    }

    public static void sync(ServerPlayer player) {
        sync(player, player);
    }

    public static void sync(ServerPlayer changed, ServerPlayer packetTarget) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        CompoundTag entityTag = new CompoundTag();

        LivingEntity entity = DLibAPI.getEntity(changed);

        if (entity != null) {
            entity.m_7380_(entityTag);
        }

        buf.m_130077_(changed.m_20148_());
        buf.m_130070_(entity == null ? "minecraft:empty" : ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString());
        buf.m_130079_(entityTag);

        NetworkHandler.CHANNEL.send(changed == packetTarget ? PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> changed) : PacketDistributor.PLAYER.with(() -> packetTarget), new DEntitySyncPacket(buf));
    }

    public static void syncAnimation(ServerPlayer target, DlAnimation animation) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130077_(target.m_20148_());
        buf.writeFloat(0);
        buf.m_130070_(animation.getCurrentAnimation());
        buf.m_130070_(animation.getAnimationMode().name());
        NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target), new DlPlayerSyncAnimationPacket(buf));
    }
}
