/*
 * Registers the mod's six firearm items in a deferred item register under the warmachines
 * namespace. Each item is built by its own gun class with a stack size of one, so a gun never
 * stacks in an inventory slot. Until register is called with the mod event bus, none of the
 * suppliers here is bound to an item.
 */
package net.quasafen.warmachines;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.custom.gun.AK47;
import net.quasafen.warmachines.item.custom.gun.AUG;
import net.quasafen.warmachines.item.custom.gun.CharlevilleMusket;
import net.quasafen.warmachines.item.custom.gun.EnfieldMusket_1815;
import net.quasafen.warmachines.item.custom.gun.M16;
import net.quasafen.warmachines.item.custom.gun.WebleyMk6;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModGunItems {
    //Here register the guns
    public static final DeferredRegister<Item> GUN_ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "warmachines");

    /**
     * The lambda does not run here; the register runs it when the item registry is filled, so
     * get() on the returned supplier is meant for use after registration.
     */
    public static final Supplier<Item> AK47 = GUN_ITEMS.register("ak47",
            () -> new AK47(new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> M16 = GUN_ITEMS.register("m16",
            () -> new M16(new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> WEBLEY_MK6 = GUN_ITEMS.register("webley_mk6",
            () -> new WebleyMk6(new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> AUG = GUN_ITEMS.register("aug",
            () -> new AUG(new Item.Properties().stacksTo(1)));

    /**
     * The registry name starts with the year while the field name ends with it. The name string is
     * what identifies the item in saves, models and translation keys, so changing it breaks those.
     */
    public static final Supplier<Item> ENFIELD_MUSKET_1815 = GUN_ITEMS.register("1815_enfield_musket",
            () -> new EnfieldMusket_1815(new Item.Properties().stacksTo(1)));

    public static final Supplier<Item> CHARLEVILLE_MUSKET = GUN_ITEMS.register("charleville_musket",
            () -> new CharlevilleMusket(new Item.Properties().stacksTo(1)));


    public static void register(IEventBus eventBus) {
        GUN_ITEMS.register(eventBus);
    }
}
