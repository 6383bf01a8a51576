/*
 * Registers two particle types in the vanilla particle registry under the warmachines namespace
 * through a NeoForge DeferredRegister. register must attach that register to the mod event bus
 * during startup, and the suppliers resolve only after registration has run.
 */
package net.quasafen.warmachines.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "warmachines");
    
    /**
     * Both types pass true as SimpleParticleType's override-limiter flag.
     */
    public static final Supplier<SimpleParticleType> GUN_SMOKE_1_PARTICLES =
            PARTICLE_TYPES.register("gun_smoke_1_particles", () -> new SimpleParticleType(true));
    public static final Supplier<SimpleParticleType> GUN_MUZZLE_FLASH_1_PARTICLES =
            PARTICLE_TYPES.register("gun_muzzle_flash_1_particles", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
