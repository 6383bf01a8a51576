/*
 * Draws the held gun's ammo count as red "current/max" text near the bottom of the HUD whenever
 * the main-hand item is a GunItem. The two numbers come from the item's NBT, and the text position
 * is picked from the GUI scale option, with the fullscreen option also moving it at scale 1.
 */
package net.quasafen.warmachines.client.ammo;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.overlay.IGuiOverlay;

import org.joml.Matrix4f;

public class TextAmmoHudOverlay {

    private static MultiBufferSource multiBufferSource = new MultiBufferSource() {
        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return (VertexConsumer) renderType;
        }
    };
    private static Matrix4f matrix4f = new Matrix4f();
    public static final IGuiOverlay HUD_AMMO_TEXT= ((gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Player player = Minecraft.getInstance().player;
        ItemStack heldItem = player.getMainHandItem();
        if (!(heldItem.getItem() instanceof GunItem gunItem)) {
            return;
        } else {
            int x = screenWidth / 2;
            int y = screenHeight;
            // getOrCreateTag gives an empty tag for a gun that has none, and getInt returns 0 for
            // a missing key, so such a gun shows "0/0".
            CompoundTag compoundTag = heldItem.getOrCreateTag();
            int currentAmmo = compoundTag.getInt("internalAmmoCapacity");
            int maxAmmo = compoundTag.getInt("maxAmmoCapacity");
            RenderSystem.setShader(GameRenderer::getPositionTexShader);
            RenderSystem.setShaderColor(1,1,1,1);
            Font font = Minecraft.getInstance().font;
            Minecraft mc = Minecraft.getInstance();
            Options options = mc.options;
            OptionInstance<Integer> guiScale = options.guiScale();
            OptionInstance<Boolean> fullScreen = options.fullscreen();

            // Fixed pixel offsets from the bottom edge: with fullscreen and a screen height of
            // 1080, the text sits at y = 90; windowed it sits at 150.
            int yCoordinateGuiScale1 = fullScreen.get() ? y - 990 : y - 930;
            // Both branches give the same value, so at scale 2 fullscreen has no effect.
            int yCoordinateGuiScale2 = fullScreen.get() ? y - 28 : y - 28;


            // Scales 3 and 4 and any other value, including 0 for automatic scale, all share the x
            // + 275, y - 40 placement.
            if (guiScale.get() == 1){
                guiGraphics.pose().pushPose();

                // At scale 1 a 1920-wide screen gives x = 960, so the text starts at 1545.
                guiGraphics.drawString(font, Component.literal(currentAmmo + "/" + maxAmmo),x + 585,yCoordinateGuiScale1,0xFF0000);
                guiGraphics.pose().popPose();
            }
            else if (guiScale.get() == 2){
                guiGraphics.pose().pushPose();

                guiGraphics.drawString(font, Component.literal(currentAmmo + "/" + maxAmmo),x + 275,yCoordinateGuiScale2,0xFF0000);
                guiGraphics.pose().popPose();
            }
            else if (guiScale.get() == 3){
                guiGraphics.pose().pushPose();

                guiGraphics.drawString(font, Component.literal(currentAmmo + "/" + maxAmmo),x + 275,y - 40,0xFF0000);
                guiGraphics.pose().popPose();
            }

            else if (guiScale.get() == 4){
                guiGraphics.pose().pushPose();

                guiGraphics.drawString(font, Component.literal(currentAmmo + "/" + maxAmmo),x + 275,y - 40,0xFF0000);
                guiGraphics.pose().popPose();
            }

            else {
                guiGraphics.pose().pushPose();

                guiGraphics.drawString(font, Component.literal(currentAmmo + "/" + maxAmmo),x + 275,y - 40,0xFF0000);
                guiGraphics.pose().popPose();
            }


        }
    });
}
