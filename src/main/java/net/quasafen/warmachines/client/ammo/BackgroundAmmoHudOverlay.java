/*
 * Draws a half-transparent ammo panel texture near the lower right of the HUD whenever the
 * main-hand item is a GunItem. The panel is placed by the GUI scale option and, at scale 1 only,
 * by whether the game is fullscreen. FiremodeHudOverlay positions its 26-unit firing mode icon to
 * sit inside this panel, so the offsets in the two classes must change together.
 */
package net.quasafen.warmachines.client.ammo;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.overlay.IGuiOverlay;

import org.joml.Matrix4f;

public class BackgroundAmmoHudOverlay {
    private static MultiBufferSource multiBufferSource = new MultiBufferSource() {
        @Override
        public VertexConsumer getBuffer(RenderType pRenderType) {
            return (VertexConsumer) pRenderType;
        }
    };
    private static Matrix4f matrix4f = new Matrix4f();

    private static final ResourceLocation BASE_AMMO_BACKGROUND =
            new ResourceLocation("warmachines", "textures/ammo/base_ammo_background.png");

    /**
     * Coordinates are in scaled GUI units, with x the horizontal centre and y the bottom edge. The
     * offsets below are therefore measured rightward from the centre and upward from the bottom.
     */
    public static final IGuiOverlay HUD_AMMO = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Player player = Minecraft.getInstance().player;
        ItemStack heldItem = player.getMainHandItem();
        if (heldItem.getItem() instanceof GunItem gunItem) {
            int x = screenWidth / 2;
            int y = screenHeight;

            RenderSystem.setShader(GameRenderer::getPositionTexShader);
            RenderSystem.enableBlend();
            // Alpha 0.5 together with enableBlend makes the panel half transparent. The shader
            // colour is global render state, which is why it is reset at the end.
            RenderSystem.setShaderColor(1, 1, 1, 0.5f);

            RenderSystem.setShaderTexture(0, BASE_AMMO_BACKGROUND);

            Minecraft mc = Minecraft.getInstance();
            OptionInstance<Integer> guiScale = mc.options.guiScale();
            OptionInstance<Boolean> fullScreen = mc.options.fullscreen();

            // Used only at GUI scale 1. A screen height of 1080 gives a panel top of 55 fullscreen
            // or 120 otherwise.
            int yCoordinateGuiScale1 = fullScreen.get() ? y - 1025 : y - 960;



            if (guiScale.get() == 1) {
                // The drawn size equals the texture size given in the last two arguments, so the
                // whole 200x75 image is drawn unscaled. With a width of 1920, x is 960 and the
                // panel's left edge is at 1410.
                guiGraphics.blit(BASE_AMMO_BACKGROUND, x + 450, yCoordinateGuiScale1, 0, 0, 200, 75,200,75);
            } else if (guiScale.get() == 2) {
                // Scales 2, 3, 4 and any other value all draw the same 150x50 panel, 170 units
                // right of centre. It starts 50 units above the bottom, so its lower edge meets
                // the bottom of the screen.
                guiGraphics.blit(BASE_AMMO_BACKGROUND, x + 170, y - 50, 0, 0, 150, 50, 150, 50);
            } else if (guiScale.get() == 3) {
                guiGraphics.blit(BASE_AMMO_BACKGROUND, x + 170, y - 50, 0, 0, 150, 50, 150, 50);
            } else if (guiScale.get() == 4) {
                guiGraphics.blit(BASE_AMMO_BACKGROUND, x + 170, y - 50, 0, 0, 150, 50, 150, 50);
            }
            else {
                guiGraphics.blit(BASE_AMMO_BACKGROUND, x + 170, y - 50, 0, 0, 150, 50, 150, 50);
            }

            // Back to opaque with blending off, so later HUD elements are not drawn half transparent.
            RenderSystem.setShaderColor(1, 1, 1, 1);
            RenderSystem.disableBlend();
        }
    };
}
