// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions: only what the mod and the stand-in game call.
package net.minecraft.core.particles;

/** What a particle is spawned with; for a simple particle, its type. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
