// Stand-in for net.minecraftforge.network.NetworkEvent (Forge 47): the context a packet handler runs in.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        @Nullable private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() { return direction; }
        @Nullable public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }

        /**
         * Runs the work on the game thread; in the host stand-in the packet already arrives there. As on the host, a failure
         * stays in the returned future (and is logged) and never reaches the sender.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            try {
                // Runs at once, so the future is already done on return; Forge completes it later.
                work.run();
                return CompletableFuture.completedFuture(null);
            } catch (RuntimeException e) {
                LoggerFactory.getLogger(NetworkEvent.class).error("Error executing packet work", e);
                return CompletableFuture.failedFuture(e);
            }
        }
    }
}
