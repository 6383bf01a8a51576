/*
 * Stops the first-person off hand from being drawn when it holds a gun, on the client only. The
 * check runs for each hand-render event but acts only for the off hand, so a gun in the main hand
 * still renders normally.
 */
package net.quasafen.warmachines.event.handler;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderHandEvent;

public class GunOffhandHandler {

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {
        // Cancel the rendering of the offhand item if it is a gun
        @SubscribeEvent
        public static void renderOffHand(RenderHandEvent event) {
            if (event.getHand() == InteractionHand.OFF_HAND) {
                Minecraft mc = Minecraft.getInstance();
                Player player = mc.player;
                assert player != null;
                ItemStack heldItem = player.getItemInHand(InteractionHand.OFF_HAND);
                if (heldItem.getItem() instanceof GunItem) {
                    // Cancelling the event skips drawing this hand for the current frame.
                    event.setCanceled(true);
                }
            }
        }
    }
}
