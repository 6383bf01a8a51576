// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPlayPayloadHandler: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Handles a received play payload. */
@FunctionalInterface
public interface IPlayPayloadHandler<T extends CustomPacketPayload> {
    void handle(T payload, PlayPayloadContext context);
}
