// Stand-in for NeoForge's net.neoforged.fml.common.Mod: only what the mod and the stand-in loader call.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Marks the mod's main class; the loader constructs it with the mod event bus. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** The mod id, as in META-INF/mods.toml. */
    String value();

    /** Marks a class whose static @SubscribeEvent methods the loader registers on the bus named by {@link #bus()}. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        /** The dists this subscriber is registered on. */
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            /** The game bus, NeoForge.EVENT_BUS. */
            FORGE,
            /** The mod's own bus, the one its @Mod constructor gets. */
            MOD
        }
    }
}
