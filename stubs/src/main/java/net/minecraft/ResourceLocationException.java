// Stand-in for Minecraft's net.minecraft.ResourceLocationException: only what the mod and the stand-in game call.
package net.minecraft;

/** Thrown for a resource location with characters Minecraft does not allow. */
public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
