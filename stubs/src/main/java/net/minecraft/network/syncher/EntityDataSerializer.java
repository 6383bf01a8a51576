// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: only what the mod and the stand-in game call.
package net.minecraft.network.syncher;

/** The kind of value a synced entity data entry holds. */
public interface EntityDataSerializer<T> {
    default T copy(T value) {
        return value;
    }

    default EntityDataAccessor<T> createAccessor(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
