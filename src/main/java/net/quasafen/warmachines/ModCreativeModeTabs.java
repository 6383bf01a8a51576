/*
 * Defines three creative inventory tabs, for materials, guns and ammunition, in a deferred
 * register under the warmachines namespace. register must be called with the mod event bus so the
 * tabs are created when the creative tab registry is filled. Each tab takes its icon and contents
 * from item suppliers in ModItems, ModGunItems and ModMagazineItems. Those suppliers are read
 * inside lambdas, so the items already exist by the time a tab is built.
 */
package net.quasafen.warmachines;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "warmachines");

    /**
     * The icon and displayItems lambdas run only when the game builds the tab, so the get() calls
     * on item suppliers are deferred until after item registration.
     */
    public static final Supplier<CreativeModeTab> MATERIALS_TAB = CREATIVE_MODE_TABS.register("materials_tab", () -> CreativeModeTab.builder()
.icon(() -> new ItemStack(ModItems.ALUMINIUM_INGOT.get()))
.title(Component.translatable("creativetab.materials_tab"))
.displayItems((parameters, output) -> {
output.accept(ModItems.ALUMINIUM_INGOT.get());
}).build());

    /**
     * Lists four of the six guns in ModGunItems; M16 and AUG are registered but not placed here,
     * and a new gun shows in this tab only if it is added to this list.
     */
    public static final Supplier<CreativeModeTab> GUN_TAB = CREATIVE_MODE_TABS.register("gun_tab", () -> CreativeModeTab.builder()
.icon(() -> new ItemStack(ModGunItems.AK47.get()))
.title(Component.translatable("creativetab.gun_tab"))
.displayItems((parameters, output) -> {
output.accept(ModGunItems.AK47.get());
output.accept(ModGunItems.ENFIELD_MUSKET_1815.get());
output.accept(ModGunItems.CHARLEVILLE_MUSKET.get());
output.accept(ModGunItems.WEBLEY_MK6.get());
}).build());

    public static final Supplier<CreativeModeTab> AMMO_TAB = CREATIVE_MODE_TABS.register("ammo_tab", () -> CreativeModeTab.builder()
.icon(() -> new ItemStack(ModMagazineItems.AK47_30RND_MAGAZINE.get()))
.title(Component.translatable("creativetab.ammo_tab"))
.displayItems((parameters, output) -> {
output.accept(ModMagazineItems.AK47_30RND_MAGAZINE.get());
output.accept(ModMagazineItems.AK47_75RND_MAGAZINE.get());
output.accept(ModMagazineItems.MUSKET_BALL.get());
output.accept(ModMagazineItems.WEBLEY_455.get());
}).build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
