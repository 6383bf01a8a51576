// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager: only what the mod and the stand-in game call.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** Loads and binds textures. Stand-in: nothing is loaded or bound. */
public class TextureManager {
    public TextureManager() {}

    public void bindForSetup(ResourceLocation texture) {}
}
