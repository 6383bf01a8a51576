// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: only what the mod and the stand-in game call.
package com.mojang.blaze3d.platform;

/**
 * The game window: a framebuffer size and the GUI scale. GUI-scaled sizes are the framebuffer size
 * divided by the scale, rounded up.
 * <p>
 * Stand-in: nothing is opened. Windowed the framebuffer has the size given to the constructor;
 * full screen it has the stand-in monitor's size, 1920x1080.
 */
public final class Window {
    /** The stand-in monitor's video mode, used while full screen. */
    public static final int MONITOR_WIDTH = 1920;
    public static final int MONITOR_HEIGHT = 1080;

    private final int windowedWidth;
    private final int windowedHeight;
    private boolean fullscreen;
    private double guiScale = 1;

    /** Stand-in only: a window of that size (the real one is made from a display setting and a monitor). */
    public Window(int width, int height) {
        this.windowedWidth = width;
        this.windowedHeight = height;
    }

    public int getWidth() {
        return fullscreen ? MONITOR_WIDTH : windowedWidth;
    }

    public int getHeight() {
        return fullscreen ? MONITOR_HEIGHT : windowedHeight;
    }

    /**
     * The scale for a GUI scale option (0 = auto): the largest scale, up to the option, that keeps
     * at least 320x240 GUI pixels.
     */
    public int calculateScale(int guiScale, boolean forceUnicode) {
        int scale = 1;
        int width = getWidth();
        int height = getHeight();
        while (scale != guiScale && scale < width && scale < height
                && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicode && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public void setGuiScale(double scale) {
        this.guiScale = scale;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(getWidth() / guiScale);
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(getHeight() / guiScale);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void toggleFullScreen() {
        this.fullscreen = !this.fullscreen;
    }
}
