package net.quasafen.warmachines.entity;

import java.util.function.Supplier;

import net.quasafen.warmachines.entity.custom.BulletEntity;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Entity types in the "warmachines" namespace.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "warmachines");

    /**
     * A bullet is as small as an arrow, 0.5 blocks wide and high.
     */
    public static final Supplier<EntityType<BulletEntity>> BULLET_ENTITY = ENTITY_TYPES.register("bullet_entity",
            () -> EntityType.Builder.<BulletEntity>of(BulletEntity::new, MobCategory.MISC).sized(0.5F, 0.5F).build("bullet_entity"));

    /**
     * Must be called with the mod event bus, or the bullet has no type to spawn with.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
