/*
 * Registers ammunition items, the AK47 magazines and BulletItem entries, in a second deferred item
 * register under the same namespace as the guns. Stack limits differ per item: four 30-round
 * magazines, two 75-round magazines, sixteen musket balls, and the default for entries without
 * stacksTo. As with the other registers, register must be called with the mod event bus before any
 * supplier here is used.
 */
package net.quasafen.warmachines;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.BulletItem;
import net.quasafen.warmachines.item.custom.magazine.AK47Magazine_30Rnd;
import net.quasafen.warmachines.item.custom.magazine.AK47_75Rnd_Magazine;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMagazineItems {
    public static final DeferredRegister<Item> MAGAZINE_ITEMS =
            DeferredRegister.create(BuiltInRegistries.ITEM, "warmachines");

    public static final Supplier<Item> AK47_30RND_MAGAZINE = MAGAZINE_ITEMS.register("ak47_30rnd_magazine",
            () -> new AK47Magazine_30Rnd(new Item.Properties().stacksTo(4)));

    public static final Supplier<Item> AK47_75RND_MAGAZINE = MAGAZINE_ITEMS.register("ak47_75rnd_magazine",
            () -> new AK47_75Rnd_Magazine(new Item.Properties().stacksTo(2)));

    /**
     * Reuses the 30-round magazine class with default properties. This entry and
     * BULLET_PLACEHOLDER are not listed in the tabs defined in ModCreativeModeTabs.
     */
    public static final Supplier<Item> MAGAZINE_PLACEHOLDER = MAGAZINE_ITEMS.register("magazine_placeholder",
            () -> new AK47Magazine_30Rnd(new Item.Properties()));

    public static final Supplier<Item> BULLET_PLACEHOLDER = MAGAZINE_ITEMS.register("bullet_placeholder",
            () -> new BulletItem(new Item.Properties()));

    /**
     * There is no stacksTo call, so this stacks to the default maximum of 64, unlike the musket
     * balls below.
     */
    public static final Supplier<Item> WEBLEY_455 = MAGAZINE_ITEMS.register("webley_455",
            () -> new BulletItem(new Item.Properties()));

    public static final Supplier<Item> MUSKET_BALL = MAGAZINE_ITEMS.register("musket_ball",
            () -> new BulletItem(new Item.Properties().stacksTo(16)));


    public static void register(IEventBus eventBus) {
        MAGAZINE_ITEMS.register(eventBus);
    }
}
