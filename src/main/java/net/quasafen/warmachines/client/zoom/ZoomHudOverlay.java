package net.quasafen.warmachines.client.zoom;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.overlay.IGuiOverlay;

import org.joml.Matrix4f;

/**
 * HUD overlay for a held GunItem that sets up translucent drawing with the ammo background
 * texture, then restores the opaque colour and blending before it returns.
 */
public class ZoomHudOverlay {

    private final Camera mainCamera = new Camera();
    private static MultiBufferSource multiBufferSource = new MultiBufferSource() {
        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return (VertexConsumer) renderType;
        }
    };
    private static Matrix4f matrix4f = new Matrix4f();

    private static final ResourceLocation BASE_AMMO_BACKGROUND = new ResourceLocation("warmachines","textures/ammo/base_ammo_background.png");

    /**
     * Runs each time the overlay renders and returns early unless the main-hand item is a GunItem.
     */
    public static final IGuiOverlay HUD_AMMO = ((gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Player player = Minecraft.getInstance().player;
        ItemStack heldItem = player.getMainHandItem();

        if (!(heldItem.getItem() instanceof GunItem gunItem)) {
            return;
        }else {
            int x = screenWidth / 2;
            int y = screenHeight;
            RenderSystem.setShader(GameRenderer::getPositionTexShader);
            // Blending must be on for the 0.5 alpha on the next line to draw as half-transparent.
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1,1,1,0.5f);
            RenderSystem.setShaderTexture(0,BASE_AMMO_BACKGROUND);


            if (player.isCrouching()){

            }
            // Back to opaque with blending off, so later HUD elements are not drawn half transparent.
            RenderSystem.setShaderColor(1,1,1,1);
            RenderSystem.disableBlend();
        }
    });
}
