/*
 * Registers the magazine items and a plain bullet item in the item registry under the
 * "warmachines" namespace. Each field's supplier runs only once register has attached
 * MAGAZINEITEMS to the mod event bus and the item registry event fires. ModGunItems reads
 * MAGAZINE_PLACEHOLDER and BULLET while it builds GUN_ITEM4, so these entries have to exist before
 * that supplier runs.
 */
package net.quasafen.warmachines.item;

import net.quasafen.warmachines.item.custom.TestFolder1.FG42Magazine;
import net.quasafen.warmachines.item.custom.TestFolder2.M16Magazine3;
import net.quasafen.warmachines.item.custom.TestFolder4.AK47Magazine;
import net.quasafen.warmachines.item.custom.TestFolder4.M1911Magazine;
import net.quasafen.warmachines.item.custom.TestFolder4.MagazinePlaceHolder;
import net.quasafen.warmachines.item.custom.TestFolder4.TestMagazine;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMagazineItems {
    public static final DeferredRegister<Item> MAGAZINEITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "warmachines");

 //Magazines
    public static final RegistryObject<Item> AK47MAGAZINE = MAGAZINEITEMS.register("ak47_magazine",
            () -> new AK47Magazine(new Item.Properties()));
    public static final RegistryObject<Item> M16MAGAZINE = MAGAZINEITEMS.register("m16_magazine",
            () -> new M16Magazine3(new Item.Properties()));
    public static final RegistryObject<Item> FG42MAGAZINE = MAGAZINEITEMS.register("fg42_magazine",
            () -> new FG42Magazine(new Item.Properties()));
    public static final RegistryObject<Item> M1911_MAGAZINE = MAGAZINEITEMS.register("m1911_magazine",
            () -> new M1911Magazine(new Item.Properties()));
    public static final RegistryObject<Item> TEST_MAGAZINE = MAGAZINEITEMS.register("test_magazine",
            () -> new TestMagazine(new Item.Properties()));
    public static final RegistryObject<Item> MAGAZINE_PLACEHOLDER = MAGAZINEITEMS.register("magazine_placeholder",
            () -> new MagazinePlaceHolder(new Item.Properties()));

    /**
     * This is a bare Item with default properties and no custom class, so it behaves as a base
     * item.
     */
    public static final RegistryObject<Item> BULLET = MAGAZINEITEMS.register("bullet",
            () -> new Item(new Item.Properties()));

    /**
     * GUN_ITEM4's supplier in ModGunItems needs the entries here to be present already, so this
     * register's listener must run before that one's on the same registry event.
     */
    public static void register(IEventBus eventBus) {
        MAGAZINEITEMS.register(eventBus);
    }
}
