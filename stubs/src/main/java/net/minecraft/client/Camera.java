// Stand-in for Minecraft's net.minecraft.client.Camera: only what the mod and the stand-in game call.
package net.minecraft.client;

/** The view point. Stand-in: the stand-in game has no camera of its own to move; it is only passed along. */
public class Camera {
    public Camera() {}
}
