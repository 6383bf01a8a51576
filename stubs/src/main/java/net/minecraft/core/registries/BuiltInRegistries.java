// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries: only what the mod and the stand-in game call.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/**
 * The built-in registries. Vanilla entries the stand-in knows (minecraft:air, minecraft:smoke,
 * minecraft:zombie, minecraft:player) are registered by their classes' static initialisers, which
 * this class runs once its registries exist.
 */
public final class BuiltInRegistries {
    /** The registry of registries, keyed by each registry's name ("minecraft:item", ...). */
    public static final Registry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("root")));

    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);

    static {
        for (String name : new String[] {"net.minecraft.world.item.Items", "net.minecraft.core.particles.ParticleTypes",
                "net.minecraft.world.entity.EntityType"}) {
            try {
                Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private BuiltInRegistries() {}

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        ((MappedRegistry<Registry<?>>) REGISTRY).register(ResourceKey.create((ResourceKey<Registry<Registry<?>>>) (Object) REGISTRY.key(), key.location()), registry);
        return registry;
    }
}
