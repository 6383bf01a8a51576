// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: only what the mod and the stand-in game call.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

/** A kind of particle, registered in BuiltInRegistries.PARTICLE_TYPE. */
public abstract class ParticleType<T extends ParticleOptions> {

    protected ParticleType(boolean overrideLimiter) {
    }

    @Override
    public String toString() {
        Object id = BuiltInRegistries.PARTICLE_TYPE.getKey(this);
        return id == null ? "unregistered particle" : id.toString();
    }
}
