// Stand-in for Minecraft's net.minecraft.client.resources.PlayerSkin: only what the mod and the stand-in game call.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

/** A player's skin. Stand-in: only the skin texture and whether the arms are slim. */
public record PlayerSkin(ResourceLocation texture, boolean slim) {
}
