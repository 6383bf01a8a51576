// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: only what the mod and the stand-in game call.
package net.minecraft.client.gui.screens;

/** A screen (menu). Stand-in: none is ever opened; only the modifier-key queries are used. */
public abstract class Screen {
    private static volatile boolean shiftDown;

    /** Whether a SHIFT key is held. */
    public static boolean hasShiftDown() {
        return shiftDown;
    }

    /** Stand-in only: the game loop sets it ("shift on|off"). */
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }
}
