// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: only what the mod and the stand-in game call.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out the vertex buffer for each render type. */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
}
