// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: only what the mod and the stand-in game call.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import org.jetbrains.annotations.Nullable;

/** Renders the world and the GUI each frame (the stand-in game loop does that); holds the camera and the core shaders. */
public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance("position_tex");

    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) {
    }

    @Nullable
    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX_SHADER;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }
}
