// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: only what the mod and the stand-in game call.
package com.mojang.blaze3d.vertex;

/** Where vertices go. Stand-in: nothing is drawn, so no vertex is ever sent; the type is only passed along. */
public interface VertexConsumer {
}
