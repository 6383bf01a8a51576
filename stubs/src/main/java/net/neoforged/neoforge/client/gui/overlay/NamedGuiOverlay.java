// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.overlay.NamedGuiOverlay: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** An overlay with its id. */
public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {
}
