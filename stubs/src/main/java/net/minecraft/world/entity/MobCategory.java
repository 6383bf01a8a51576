// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory: only what the mod and the stand-in game call.
package net.minecraft.world.entity;

/** The spawn category of an entity type. */
public enum MobCategory {
    MONSTER,
    MISC
}
