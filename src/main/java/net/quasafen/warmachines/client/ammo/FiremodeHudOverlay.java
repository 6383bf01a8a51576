/*
 * Draws a 26x26 firing mode icon over the BackgroundAmmoHudOverlay panel whenever the main-hand
 * item is a GunItem. The texture is chosen from the gun's current firing mode, read from the held
 * stack. The position comes from x and y values precomputed for each GUI scale, and only the scale
 * 1 values depend on fullscreen. SAFE, SEMI, AUTOMATIC and BURST have their own textures; BOLT and
 * MUSKET reuse the SEMI texture, and a mode matching none of these six draws nothing. Blend state
 * and shader colour are set before drawing and restored afterwards.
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

public class FiremodeHudOverlay {
    private static MultiBufferSource multiBufferSource = new MultiBufferSource() {
        @Override
        public VertexConsumer getBuffer(RenderType pRenderType) {
            return (VertexConsumer) pRenderType;
        }
    };
    private static Matrix4f matrix4f = new Matrix4f();

    private static final ResourceLocation SAFE =
            new ResourceLocation("warmachines", "textures/ammo/safe.png");
    private static final ResourceLocation SEMI =
            new ResourceLocation("warmachines", "textures/ammo/semi.png");
    private static final ResourceLocation AUTO =
            new ResourceLocation("warmachines", "textures/ammo/automatic.png");
    private static final ResourceLocation BURST =
            new ResourceLocation("warmachines", "textures/ammo/burst.png");

    /**
     * Runs on each frame the overlay is rendered. Positions are in scaled GUI units, with x the
     * horizontal centre and y the bottom edge.
     */
    public static final IGuiOverlay HUD_FIREMODE = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Player player = Minecraft.getInstance().player;
        ItemStack heldItem = player.getMainHandItem();
        if (heldItem.getItem() instanceof GunItem gunItem) {
            int x = screenWidth / 2;
            int y = screenHeight;

            Minecraft mc = Minecraft.getInstance();
            OptionInstance<Integer> guiScale = mc.options.guiScale();
            OptionInstance<Boolean> fullScreen = mc.options.fullscreen();

            // At scale 1 the icon sits 25 units below the panel top when fullscreen (panel at y -
            // 1025) and 20 units below it otherwise (panel at y - 960). Either way it stays within
            // the 75-unit panel height.
            int yCoordinateGuiScale1 = fullScreen.get() ? y - 1000 : y - 940;
            // For scale 2 and up, both branches of each ternary are equal, so fullscreen has no
            // effect there. Scale 2 places the icon 2 units lower than scale 3 and above.
            int yCoordinateGuiScale2 = fullScreen.get() ? y - 38 : y - 38;
            int yCoordinateGuiScale3 = fullScreen.get() ? y - 40 : y - 40;
            int yCoordinateGuiScale4 = fullScreen.get() ? y - 40 : y - 40;
            int yCoordinateGuiScale5 = fullScreen.get() ? y - 40 : y - 40;

            // The icon sits 60 units right of the panel's left edge at scale 1 (panel at x + 450)
            // and 50 units at other scales (panel at x + 170). At scale 2 on a 960x540 GUI, x is
            // 480 and y is 540. The icon then spans 700 to 726 across and 502 to 528 down, inside
            // the panel's 650 to 800 and 490 to 540.
            int xCoordinateGuiScale1 = fullScreen.get() ? x + 510 : x + 510;
            int xCoordinateGuiScale2 = fullScreen.get() ? x + 220 : x + 220;
            int xCoordinateGuiScale3 = fullScreen.get() ? x + 220 : x + 220;
            int xCoordinateGuiScale4 = fullScreen.get() ? x + 220 : x + 220;
            int xCoordinateGuiScale5 = fullScreen.get() ? x + 220 : x + 220;


            RenderSystem.setShader(GameRenderer::getPositionTexShader);
            // Blending lets the transparent pixels around each icon show the panel beneath.
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1, 1, 1, 1.5f);

            // getCurrentFiringMode is called again in each else-if that is reached, so it can be
            // read up to six times per frame. Each mode branch then repeats the same five-way test
            // on the GUI scale to pick a position.
            if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.SAFE) {
                if (guiScale.get() == 1) {
                    // Source offset 0,0 and a drawn size equal to the 26x26 texture size draw the
                    // whole icon unscaled.
                    guiGraphics.blit(SAFE, xCoordinateGuiScale1, yCoordinateGuiScale1, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 2) {
                    guiGraphics.blit(SAFE, xCoordinateGuiScale2, yCoordinateGuiScale2, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 3) {
                    guiGraphics.blit(SAFE, xCoordinateGuiScale3, yCoordinateGuiScale3, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 4) {
                    guiGraphics.blit(SAFE, xCoordinateGuiScale4, yCoordinateGuiScale4, 0, 0, 26, 26, 26, 26);
                } else {
                    // Any GUI scale other than 1 to 4 falls here, and uses the same position as
                    // scales 3 and 4.
                    guiGraphics.blit(SAFE, xCoordinateGuiScale5, yCoordinateGuiScale5, 0, 0, 26, 26, 26, 26);
                }
            } else if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.SEMI) {
                if (guiScale.get() == 1) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale1, yCoordinateGuiScale1, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 2) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale2, yCoordinateGuiScale2, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 3) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale3, yCoordinateGuiScale3, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 4) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale4, yCoordinateGuiScale4, 0, 0, 26, 26, 26, 26);
                } else {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale5, yCoordinateGuiScale5, 0, 0, 26, 26, 26, 26);
                }
            } else if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.AUTOMATIC) {
                if (guiScale.get() == 1) {
                    guiGraphics.blit(AUTO, xCoordinateGuiScale1, yCoordinateGuiScale1, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 2) {
                    guiGraphics.blit(AUTO, xCoordinateGuiScale2, yCoordinateGuiScale2, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 3) {
                    guiGraphics.blit(AUTO, xCoordinateGuiScale3, yCoordinateGuiScale3, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 4) {
                    guiGraphics.blit(AUTO, xCoordinateGuiScale4, yCoordinateGuiScale4, 0, 0, 26, 26, 26, 26);
                } else {
                    guiGraphics.blit(AUTO, xCoordinateGuiScale5, yCoordinateGuiScale5, 0, 0, 26, 26, 26, 26);
                }
            } else if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.BURST) {
                if (guiScale.get() == 1) {
                    guiGraphics.blit(BURST, xCoordinateGuiScale1, yCoordinateGuiScale1, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 2) {
                    guiGraphics.blit(BURST, xCoordinateGuiScale2, yCoordinateGuiScale2, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 3) {
                    guiGraphics.blit(BURST, xCoordinateGuiScale3, yCoordinateGuiScale3, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 4) {
                    guiGraphics.blit(BURST, xCoordinateGuiScale4, yCoordinateGuiScale4, 0, 0, 26, 26, 26, 26);
                } else {
                    guiGraphics.blit(BURST, xCoordinateGuiScale5, yCoordinateGuiScale5, 0, 0, 26, 26, 26, 26);
                }
            } else if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.BOLT) {
                // BOLT has no texture of its own and shows the SEMI icon.
                if (guiScale.get() == 1) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale1, yCoordinateGuiScale1, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 2) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale2, yCoordinateGuiScale2, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 3) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale3, yCoordinateGuiScale3, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 4) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale4, yCoordinateGuiScale4, 0, 0, 26, 26, 26, 26);
                } else {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale5, yCoordinateGuiScale5, 0, 0, 26, 26, 26, 26);
                }
            } else if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.MUSKET) {
                // MUSKET also shows the SEMI icon, so SEMI, BOLT and MUSKET look identical on the
                // HUD.
                if (guiScale.get() == 1) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale1, yCoordinateGuiScale1, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 2) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale2, yCoordinateGuiScale2, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 3) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale3, yCoordinateGuiScale3, 0, 0, 26, 26, 26, 26);
                } else if (guiScale.get() == 4) {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale4, yCoordinateGuiScale4, 0, 0, 26, 26, 26, 26);
                } else {
                    guiGraphics.blit(SEMI, xCoordinateGuiScale5, yCoordinateGuiScale5, 0, 0, 26, 26, 26, 26);
                }
            }
            // Back to the plain colour with blending off for later HUD elements.
            RenderSystem.setShaderColor(1, 1, 1, 1);
            // Both overlays change the same global blend and colour state, and each restores it
            // before returning.
            RenderSystem.disableBlend();
        }
    };
}
