// Stand-in for Mojang's com.mojang.blaze3d.platform.GlStateManager: only what the mod and the stand-in game call.
package com.mojang.blaze3d.platform;

/** Only the blend factors; each carries its OpenGL value. */
public class GlStateManager {
    private GlStateManager() {}

    public enum SourceFactor {
        SRC_ALPHA(GlConst.GL_SRC_ALPHA);

        public final int value;

        SourceFactor(int value) {
            this.value = value;
        }
    }

    public enum DestFactor {
        ONE_MINUS_SRC_ALPHA(GlConst.GL_ONE_MINUS_SRC_ALPHA);

        public final int value;

        DestFactor(int value) {
            this.value = value;
        }
    }
}
