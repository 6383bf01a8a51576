// Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance: only what the mod and the stand-in game call.
package net.minecraft.client.renderer;

/** A loaded shader program. Stand-in: only its name; nothing is compiled. */
public class ShaderInstance {

    /** Stand-in only: the real one is loaded from resources. */
    public ShaderInstance(String name) {
    }
}
