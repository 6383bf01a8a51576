package net.quasafen.warmachines.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every tab here lives in the "warmachines" namespace alongside the item registers, so tab ids
 * must stay lowercase and unique within it.
 */
public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "warmachines");

    /**
     * This supplier runs when the registry event fires, not at class load, and the inner lambdas
     * run later still, whenever they are invoked.
     */
    public static final RegistryObject<CreativeModeTab> MATERIALS = CREATIVE_MODE_TABS.register("materials_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.ALUMINIUM_INGOT.get()))
                    .m_257941_(Component.m_237115_("creativetab.materials"))
                    .m_257501_((parameters, output) -> {
                        // Items show in the tab in the order they are added here.
                        output.m_246326_(ModItems.ALUMINIUM_INGOT.get());
                        output.m_246326_(ModGunItems.AK47.get());// TODO Might be better to add these in a different/new tab for weapons, items, magazines and ammunition.
                        output.m_246326_(ModMagazineItems.AK47MAGAZINE.get());// TODO Might be better to add these in a different/new tab for weapons, items, magazines and ammunition.

            }).m_257652_());

    /**
     * Must be called during mod construction; until then MATERIALS holds no tab and get() on it
     * fails.
     */
    public static void register(IEventBus eventbus) {
        CREATIVE_MODE_TABS.register(eventbus);
    }
}
