/*
 * A client mixin on ItemRenderer that injects at the head of "renderGunItemInHand". For an entity
 * whose m_6095_ is EntityType.f_20532_, it works out which hand is being drawn. It then cancels
 * the method when that is the off hand and the item is a GunItem or an AnimatedTestItemExtender.
 */
package net.quasafen.warmachines.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.quasafen.warmachines.item.custom.TestFolder1.GunItem;
import net.quasafen.warmachines.item.custom.TestFolder3.AnimatedTestItemExtender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public class HeldItemRendererMixin {

    @Inject(method = "renderGunItemInHand", at = @At("HEAD"), cancellable = true)
    private void cancelNormalFirstPerson(LivingEntity entity, ItemStack item, ItemDisplayContext transform, HumanoidArm arm, PoseStack matrix, MultiBufferSource bufferSource, int light, CallbackInfo ci) {
        if (entity.m_6095_() == EntityType.f_20532_) {

            // The arm matching the client option read through m_232107_().m_231551_() counts as
            // the main hand; e.g. if both are RIGHT the result is MAIN_HAND, and any other arm
            // gives OFF_HAND.
            InteractionHand hand = Minecraft.m_91087_().f_91066_.m_232107_().m_231551_() == arm ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            if ((hand == InteractionHand.OFF_HAND) && (item.m_41720_() instanceof GunItem || item.m_41720_() instanceof AnimatedTestItemExtender)) {
                // Cancelling at HEAD means the target method's own body does not run for this
                // call.
                ci.cancel();
            }
        }
    }
}
