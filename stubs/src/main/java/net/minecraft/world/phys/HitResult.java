// Stand-in for Minecraft's net.minecraft.world.phys.HitResult: only what the mod and the stand-in game call.
package net.minecraft.world.phys;

/** What a ray or a moving projectile hit: nothing, a block or an entity, and where. */
public abstract class HitResult {

    protected HitResult(Vec3 location) {
    }

    public abstract Type getType();

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
