/*
 * Hides the vanilla crosshair on the client while the player aims a gun held in the main hand.
 * Before each GUI overlay renders, the handler checks the main-hand stack's tag for the
 * isAimingDefault flag. It then cancels only the crosshair overlay and leaves every other overlay
 * alone.
 */
package net.quasafen.warmachines.event.handler;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;

public class DefaultADSHandler {

 @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
        public static class ClientForgeEvents {

     @SubscribeEvent
     public static void onRenderCrosshairOverlayForDefaultAds(RenderGuiOverlayEvent.Pre event) {
         Player player = Minecraft.getInstance().player;
         ItemStack heldItem = player.getItemInHand(InteractionHand.MAIN_HAND);
         if (heldItem.getItem() instanceof GunItem gunItem) {
             // getOrCreateTag attaches an empty tag when the stack has none. getBoolean then
             // returns false for the missing key, so the crosshair shows until aiming sets the
             // flag.
             CompoundTag compoundTag = heldItem.getOrCreateTag();
             if (compoundTag.getBoolean("isAimingDefault")) {
                 if (event.getOverlay() == VanillaGuiOverlay.CROSSHAIR.type())
                     event.setCanceled(true);
             }
         }
     }
 }



}
