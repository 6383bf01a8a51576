// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor: only what the mod and the stand-in game call.
package net.minecraft.network.syncher;

/** The id and serializer of one synced entity data entry. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
