// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.NetworkRegistry: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network.registration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPlayPayloadHandler;
import net.neoforged.neoforge.network.handling.ISynchronizedWorkHandler;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

/**
 * Stand-in only in this form: the payloads the mods registered, by id, with their handlers for
 * each receiving side. Payloads are handed over in memory, as on a singleplayer connection, and
 * handled at once on the caller's (game) thread. Work that throws completes its future
 * exceptionally (the game goes on, as Minecraft's does) and is recorded as Trace "log".
 */
public final class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    private record Registration<T extends CustomPacketPayload>(FriendlyByteBuf.Reader<T> reader,
            IPlayPayloadHandler<T> serverHandler, IPlayPayloadHandler<T> clientHandler) {}

    /** The registered payload ids, in registration order. */
    public static Set<ResourceLocation> ids() {
        return Collections.unmodifiableSet(PAYLOADS.keySet());
    }

    /** Handles a payload the client sent, on the server, for that player. Throws if none is registered. */
    public static void handleServerbound(CustomPacketPayload payload, ServerPlayer player) {
        handle(payload, player, true);
    }

    /** Handles a payload the server sent, on the client, for the client's player. Throws if none is registered. */
    public static void handleClientbound(CustomPacketPayload payload, Player clientPlayer) {
        handle(payload, clientPlayer, false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void handle(CustomPacketPayload payload, Player player, boolean toServer) {
        Registration<T> registration = (Registration<T>) PAYLOADS.get(payload.id());
        if (registration == null) {
            throw new IllegalStateException("Unknown payload " + payload.id() + " (" + payload.getClass().getName() + ")");
        }
        IPlayPayloadHandler<T> handler = toServer ? registration.serverHandler() : registration.clientHandler();
        if (handler == null) {
            throw new IllegalStateException("Payload " + payload.id() + " has no handler for the " + (toServer ? "server" : "client"));
        }
        handler.handle((T) payload, new PlayPayloadContext(IMMEDIATE, Optional.of(player)));
    }

    private static final ISynchronizedWorkHandler IMMEDIATE = new ISynchronizedWorkHandler() {
        @Override
        public CompletableFuture<Void> execute(Runnable task) {
            try {
                task.run();
                return CompletableFuture.completedFuture(null);
            } catch (RuntimeException e) {
                standin.Trace.add("log", "payload work threw " + e);
                return CompletableFuture.failedFuture(e);
            }
        }
    };

    /** The registrar RegisterPayloadHandlerEvent.registrar hands out for a namespace. */
    public static IPayloadRegistrar registrar(String namespace) {
        return new IPayloadRegistrar() {
            @Override
            public <T extends CustomPacketPayload> IPayloadRegistrar play(ResourceLocation id, FriendlyByteBuf.Reader<T> reader, IPlayPayloadHandler<T> handler) {
                add(namespace, id, new Registration<>(reader, handler, handler));
                return this;
            }

            @Override
            public <T extends CustomPacketPayload> IPayloadRegistrar play(ResourceLocation id, FriendlyByteBuf.Reader<T> reader,
                    Consumer<IDirectionAwarePayloadHandlerBuilder<T, IPlayPayloadHandler<T>>> handler) {
                Object[] sides = new Object[2];
                handler.accept(new IDirectionAwarePayloadHandlerBuilder<>() {
                    @Override
                    public IDirectionAwarePayloadHandlerBuilder<T, IPlayPayloadHandler<T>> client(IPlayPayloadHandler<T> clientSideHandler) {
                        sides[0] = clientSideHandler;
                        return this;
                    }

                    @Override
                    public IDirectionAwarePayloadHandlerBuilder<T, IPlayPayloadHandler<T>> server(IPlayPayloadHandler<T> serverSideHandler) {
                        sides[1] = serverSideHandler;
                        return this;
                    }
                });
                @SuppressWarnings("unchecked")
                Registration<T> registration = new Registration<>(reader, (IPlayPayloadHandler<T>) sides[1], (IPlayPayloadHandler<T>) sides[0]);
                add(namespace, id, registration);
                return this;
            }
        };
    }

    private static void add(String namespace, ResourceLocation id, Registration<?> registration) {
        if (!id.getNamespace().equals(namespace)) {
            throw new IllegalArgumentException("Payload " + id + " is not in the registrar's namespace " + namespace);
        }
        if (PAYLOADS.containsKey(id)) {
            throw new IllegalStateException("Payload " + id + " is already registered");
        }
        PAYLOADS.put(id, registration);
    }
}
