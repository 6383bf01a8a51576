// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: only what the mod and the stand-in game call.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * The render state. Stand-in: nothing is drawn, so the state calls do nothing; the model-view pose
 * stack is a real PoseStack.
 */
public final class RenderSystem {
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();

    private RenderSystem() {}

    public static void setShader(Supplier<ShaderInstance> shader) {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void blendFunc(int srcFactor, int dstFactor) {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    public static PoseStack getModelViewStack() {
        return MODEL_VIEW_STACK;
    }
}
