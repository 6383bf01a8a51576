// Stand-in for Minecraft's net.minecraft.client.MouseHandler: only what the mod and the stand-in game call.
package net.minecraft.client;

/** Which mouse buttons are held. Stand-in: the game loop sets them as the player presses and releases. */
public class MouseHandler {
    private boolean isLeftPressed;

    public MouseHandler(Minecraft minecraft) {
    }

    public boolean isLeftPressed() {
        return isLeftPressed;
    }

    /** Stand-in only. */
    public void setLeftPressed(boolean pressed) {
        this.isLeftPressed = pressed;
    }

    /** Stand-in only. */
    public void setRightPressed(boolean pressed) {
    }
}
