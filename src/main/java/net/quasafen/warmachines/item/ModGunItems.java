/*
 * Registers the mod's guns, a knife and several test items in the game's item registry under the
 * "warmachines" namespace. Each public field holds a RegistryObject whose supplier builds the item
 * only when the item registry event fires, after register has attached GUNITEMS to the mod event
 * bus; calling get() on a field before that fails. Most items take a fresh default
 * Item.Properties, but GUN_ITEM4 reads two entries from ModMagazineItems while it is built, which
 * ties this file's registration to that one.
 */
package net.quasafen.warmachines.item;

import java.util.List;

import net.quasafen.warmachines.item.custom.TestFolder1.FG42;
import net.quasafen.warmachines.item.custom.TestFolder2.M16;
import net.quasafen.warmachines.item.custom.TestFolder3.AnimatedTestItemExtender;
import net.quasafen.warmachines.item.custom.TestFolder3.TacticalKnife;
import net.quasafen.warmachines.item.custom.TestFolder4.AK47;
import net.quasafen.warmachines.item.custom.TestFolder4.GunItem4;
import net.quasafen.warmachines.item.custom.TestFolder4.M1911;
import net.quasafen.warmachines.item.custom.TestFolder4.SMLE_MK3;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModGunItems {
    /**
     * This register uses the same ITEMS registry and namespace as ModMagazineItems, so a name such
     * as "m16" must not be reused there.
     */
    public static final DeferredRegister<Item> GUNITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "warmachines");

//Weapons
    //TestFolder2 and TestFolder1
    public static final RegistryObject<Item> M16 = GUNITEMS.register("m16",
            () -> new M16(new Item.Properties()));
    public static final RegistryObject<Item> FG42 = GUNITEMS.register("fg42",
            () -> new FG42(new Item.Properties()));

    //TestFolder3
    public static final RegistryObject<Item> ANIMATEDTESTITEMEXTENDER = GUNITEMS.register("animated_test_item_extender",
            () -> new AnimatedTestItemExtender(new Item.Properties()));
    public static final RegistryObject<Item> TACTICAL_KNIFE = GUNITEMS.register("tactical_knife",
            () -> new TacticalKnife(new Item.Properties()));

    //TestFolder4
    public static final RegistryObject<Item> M1911 = GUNITEMS.register("m1911",
            () -> new M1911(new Item.Properties()));
    public static final RegistryObject<Item> AK47 = GUNITEMS.register("ak47",
            () -> new AK47(new Item.Properties()));
    public static final RegistryObject<Item> SMLE_MK3 = GUNITEMS.register("smle_mk3",
            () -> new SMLE_MK3(new Item.Properties()));
    /**
     * This supplier calls get() on MAGAZINE_PLACEHOLDER and BULLET, so both must already be
     * registered when it runs, and that depends on which register is attached to the bus first.
     */
    public static final RegistryObject<Item> GUN_ITEM4 = GUNITEMS.register("gun_item4",
            () -> new GunItem4(1f, 1f, 1f, true, ModMagazineItems.MAGAZINE_PLACEHOLDER.get(), ModMagazineItems.BULLET.get(), 10, 10, List.of(GunItem4.FireModes.SAFE), 1, 1f, 1f));

    /**
     * Call this once with the mod event bus; the suppliers above run later, when that bus fires
     * the item registry event.
     */
    public static void register(IEventBus eventBus) {
        GUNITEMS.register(eventBus);
    }
}
