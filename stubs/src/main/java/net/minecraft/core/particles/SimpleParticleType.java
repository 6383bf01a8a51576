// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType: only what the mod and the stand-in game call.
package net.minecraft.core.particles;

/** A particle type with no options: the type is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
