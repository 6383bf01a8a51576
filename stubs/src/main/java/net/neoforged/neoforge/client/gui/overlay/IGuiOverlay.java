// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.overlay.IGuiOverlay: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/** One HUD layer, drawn each frame with the GUI-scaled screen size. */
@FunctionalInterface
public interface IGuiOverlay {
    void render(ExtendedGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
