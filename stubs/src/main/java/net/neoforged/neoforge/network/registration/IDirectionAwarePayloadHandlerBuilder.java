// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.IDirectionAwarePayloadHandlerBuilder: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Sets a payload's handler for each side it can be received on. */
public interface IDirectionAwarePayloadHandlerBuilder<P extends CustomPacketPayload, T> {
    /** The handler run on the client, for payloads sent to it. */
    IDirectionAwarePayloadHandlerBuilder<P, T> client(T clientSideHandler);

    /** The handler run on the server, for payloads sent to it. */
    IDirectionAwarePayloadHandlerBuilder<P, T> server(T serverSideHandler);
}
