// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: only what the mod and the stand-in game call.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * The render state. Stand-in: nothing is drawn, so the state calls do nothing, but the shader
 * colour is kept (the next draw would be tinted by it); the model-view pose stack is a real PoseStack.
 */
public final class RenderSystem {
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {}

    public static void setShader(Supplier<ShaderInstance> shader) {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void blendFunc(int srcFactor, int dstFactor) {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    public static PoseStack getModelViewStack() {
        return MODEL_VIEW_STACK;
    }
}
