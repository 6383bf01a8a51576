// Stand-in for NeoForge's net.neoforged.neoforge.entity.IEntityWithComplexSpawn: only what the mod and the stand-in game call.
package net.neoforged.neoforge.entity;

import net.minecraft.network.FriendlyByteBuf;

/** An entity that sends extra data with its spawn packet. */
public interface IEntityWithComplexSpawn {
    void writeSpawnData(FriendlyByteBuf buffer);

    void readSpawnData(FriendlyByteBuf additionalData);
}
