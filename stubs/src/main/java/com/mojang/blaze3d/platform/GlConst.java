// Stand-in for Mojang's com.mojang.blaze3d.platform.GlConst: only what the mod and the stand-in game call.
package com.mojang.blaze3d.platform;

/** OpenGL constants, with OpenGL's values. */
public class GlConst {
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;

    private GlConst() {}
}
