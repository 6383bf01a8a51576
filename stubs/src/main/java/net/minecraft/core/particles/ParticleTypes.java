// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes: only what the mod and the stand-in game call.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla particle types the stand-in knows. */
public class ParticleTypes {
    public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType(false));

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, new ResourceLocation(name), type);
    }
}
