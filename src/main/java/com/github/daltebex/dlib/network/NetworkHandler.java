/*
 * Creates the one dlib network channel and registers the four packet types on it. Each type gets a
 * numeric id in registration order. register must run before any packet is sent, and client and
 * server must register in the same order, because the ids depend only on position.
 */
package com.github.daltebex.dlib.network;

import com.github.daltebex.dlib.network.packets.DEntitySyncPacket;
import com.github.daltebex.dlib.network.packets.DlAnimationPacket;
import com.github.daltebex.dlib.network.packets.DlPlayerSyncAnimationPacket;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The client and server acceptance checks both compare the remote version string with "1", so
     * a peer reporting any other string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dlib", "network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Next id to hand out. registerMessage uses the current value and then advances it, so the
     * first registered type gets 0 and the fourth gets 3.
     */
    private static int messageId = 0;

    /**
     * This order fixes the ids: entity sync 0, player animation sync 1, animation request 2,
     * animation response 3.
     */
    public static void register() {
        registerMessage(DEntitySyncPacket.class, DEntitySyncPacket::encode, DEntitySyncPacket::new, DEntitySyncPacket::handle);
        registerMessage(
                DlPlayerSyncAnimationPacket.class,
                DlPlayerSyncAnimationPacket::encode,
                DlPlayerSyncAnimationPacket::new,
                DlPlayerSyncAnimationPacket::handle
        );
        registerMessage(
                DlAnimationPacket.class,
                DlAnimationPacket::encode,
                DlAnimationPacket::new,
                DlAnimationPacket::handle
        );
        registerMessage(
                DlAnimationPacket.DlResponseAnimationPacket.class,
                DlAnimationPacket.DlResponseAnimationPacket::encode,
                DlAnimationPacket.DlResponseAnimationPacket::new,
                DlAnimationPacket.DlResponseAnimationPacket::handle
        );
    }

    public static <T> void registerMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        CHANNEL.registerMessage(messageId, messageType, encoder, decoder, messageConsumer);
        messageId++;
    }
}
