/*
 * Hides the vanilla crosshair while a gun is aimed. Before each GUI overlay is drawn, the handler
 * reads the client's player, looks at the main-hand stack for a GunItem, and checks that stack's
 * tag for the isAimingDefault flag. It cancels the event only when that flag is set and the
 * overlay being drawn is the crosshair, so every other overlay renders as usual.
 */
package net.quasafen.warmachines.event.handler;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class CrosshairHandler {

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {

        @SubscribeEvent
        public static void onRenderCrosshairOverlayForDefaultAds(RenderGuiOverlayEvent.Pre event) {
            Player player = Minecraft.m_91087_().f_91074_;
            ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
            if(heldItem.m_41720_() instanceof GunItem gunItem) {
                CompoundTag compoundTag = heldItem.m_41784_();
                // Both checks are needed because the Pre event fires once per overlay; matching
                // the crosshair type keeps the hotbar and other overlays visible while aiming.
                if(compoundTag.m_128471_("isAimingDefault") && event.getOverlay() == VanillaGuiOverlay.CROSSHAIR.type()) {
                    event.setCanceled(true);
                }
            }
        }

    }

}
