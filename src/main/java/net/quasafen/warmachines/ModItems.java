/*
 * Declares the mod's plain material items in a deferred item register, whose entries only reach
 * the game once register attaches that register to the mod event bus.
 */
package net.quasafen.warmachines;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Plain materials, sharing the "warmachines" item namespace with ModGunItems and ModMagazineItems.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "warmachines");

    /**
     * A plain item with default properties; the supplier only yields it once the registry event
     * has run.
     */
    public static final Supplier<Item> ALUMINIUM_INGOT = ITEMS.register("aluminium_ingot",
            () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
