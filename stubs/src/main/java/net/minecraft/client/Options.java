// Stand-in for Minecraft's net.minecraft.client.Options: only what the mod and the stand-in game call.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

/**
 * The client's settings: GUI scale (0 = auto), full screen, field of view (70) and the key
 * mappings (vanilla's attack and use, plus those the mods register).
 */
public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE,
            GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE,
            GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    /** Every key mapping; RegisterKeyMappingsEvent appends the mods' ones. */
    public KeyMapping[] keyMappings = {keyAttack, keyUse};

    private final OptionInstance<Integer> guiScale;
    private final OptionInstance<Boolean> fullscreen;
    private final OptionInstance<Integer> fov;

    /** Stand-in only: the real constructor also takes the options file. */
    public Options(Minecraft minecraft) {
        this.guiScale = new OptionInstance<>("options.guiScale", 0, value -> minecraft.resizeDisplay());
        this.fullscreen = new OptionInstance<>("options.fullscreen", false, value -> {
            if (minecraft.getWindow().isFullscreen() != value) {
                minecraft.getWindow().toggleFullScreen();
                minecraft.resizeDisplay();
            }
        });
        this.fov = new OptionInstance<>("options.fov", 70, value -> {});
    }

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }

    public OptionInstance<Boolean> fullscreen() {
        return fullscreen;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }
}
