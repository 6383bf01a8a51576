// Stand-in for Minecraft's net.minecraft.network.protocol.common.custom.CustomPacketPayload: only what the mod and the stand-in game call.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** A mod's network payload, found by its id. */
public interface CustomPacketPayload {
    void write(FriendlyByteBuf buffer);

    ResourceLocation id();
}
