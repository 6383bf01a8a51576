// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Function;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Where payloads go. In the stand-in, payloads to the server are queued in {@link #SERVERBOUND}
 * and payloads to the client in {@link #CLIENTBOUND}; the stand-in game hands them to the
 * registered handlers on its next server (or client) tick, in order.
 */
public class PacketDistributor<T> {
    /** Stand-in only: payloads sent to the server, not yet handled. */
    public static final Queue<CustomPacketPayload> SERVERBOUND = new ArrayDeque<>();
    /** Stand-in only: payloads sent to the (single) client, not yet handled. */
    public static final Queue<CustomPacketPayload> CLIENTBOUND = new ArrayDeque<>();

    /** From the client to the server. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(arg -> SERVERBOUND);

    private final Function<T, Queue<CustomPacketPayload>> queue;

    private PacketDistributor(Function<T, Queue<CustomPacketPayload>> queue) {
        this.queue = queue;
    }

    public PacketTarget noArg() {
        return new PacketTarget(queue.apply(null));
    }

    /** A destination payloads can be sent to. */
    public static final class PacketTarget {
        private final Queue<CustomPacketPayload> queue;

        private PacketTarget(Queue<CustomPacketPayload> queue) {
            this.queue = queue;
        }

        public void send(CustomPacketPayload... payloads) {
            for (CustomPacketPayload payload : payloads) {
                queue.add(payload);
            }
        }
    }
}
