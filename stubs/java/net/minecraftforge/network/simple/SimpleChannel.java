// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Forge 47) and the connection between the integrated server
// and its one client: each message is encoded with its index into a FriendlyByteBuf, decoded by the registered decoder
// and handed to the other side's handler with the direction and, towards the server, the sending player.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<T>(int index, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
                            BiConsumer<T, Supplier<NetworkEvent.Context>> handler) { }

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        Codec<MSG> codec = new Codec<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, codec);
        byIndex.put(index, codec);
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;
        if (target.distributor() == PacketDistributor.PLAYER
                && (mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(((ServerPlayer) target.target()).m_20148_()))) return;
        // Delivered synchronously inside this call here, whereas with Forge the message crosses a
        // connection and is handled later on the receiving side.
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <MSG> void sendToServer(MSG message) {
        Minecraft mc = Minecraft.m_91087_();
        deliver(message, NetworkDirection.PLAY_TO_SERVER, mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_()));
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer sender) {
        Codec<MSG> codec = (Codec<MSG>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);

        Codec<Object> receiver = (Codec<Object>) byIndex.get((int) buf.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The handler runs at once on the caller's thread here, whereas Forge invokes it on its
        // network thread.
        receiver.handler().accept(receiver.decoder().apply(buf), () -> context);
    }
}
