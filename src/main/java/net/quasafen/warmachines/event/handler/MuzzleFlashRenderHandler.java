package net.quasafen.warmachines.event.handler;

import com.mojang.blaze3d.platform.GlConst;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.TickEvent;

public class MuzzleFlashRenderHandler {

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {

        private static final ResourceLocation SPRITE_TEXTURE = new ResourceLocation("your_mod", "textures/items/your_sprite.png");

        @SubscribeEvent
        public static void onRenderTick(TickEvent.RenderTickEvent event) {
            if (event.phase == TickEvent.Phase.END) {
            }
        }

        private static void renderFlatSprite() {
            Minecraft mc = Minecraft.getInstance();
            Player player = mc.player;
            // mc.player is used without a null check, so this must only run while a player exists.
            ItemStack heldItem = player.getMainHandItem();
            // Enable blending to handle transparency in your sprite image
            RenderSystem.enableBlend();
            // Standard alpha blending: result = src*alpha + dst*(1-alpha). For example, alpha 0.25
            // shows 25% sprite over 75% background.
            RenderSystem.blendFunc(GlConst.GL_SRC_ALPHA, GlConst.GL_ONE_MINUS_SRC_ALPHA);

            // Bind the sprite texture
            mc.getTextureManager().bindForSetup(SPRITE_TEXTURE);

            // Save the current matrix state
            PoseStack poseStack = RenderSystem.getModelViewStack();
            // Each pushPose must be matched by a popPose before returning, or later renders
            // inherit this transform.
            poseStack.pushPose();

            // Move to the centre of the screen and scale to the sprite size
            float spriteSize = 16.0F; // The size of your sprite in pixels
            // Centre in GUI-scaled units. An 854x480 window at scale 2 is 427x240 scaled, so the
            // centre is (213.5, 120).
            poseStack.translate(mc.getWindow().getGuiScaledWidth() / 2.0, mc.getWindow().getGuiScaledHeight() / 2.0, 0.0);
            // Z stays at 1, so depth is left unscaled.
            poseStack.scale(spriteSize, spriteSize, 1.0F);

            // Restore the matrix state
            poseStack.popPose();

            // Disable blending to avoid affecting other render stages
            RenderSystem.disableBlend();
        }
    }
}
