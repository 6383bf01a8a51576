// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import standin.Trace;

/**
 * Vanilla's HUD overlays in the order they are drawn. Stand-in: only the hotbar and the crosshair,
 * each recorded as standin.Trace "render" ("draw hotbar, slot 0 selected", "draw crosshair at 213,120").
 */
public enum VanillaGuiOverlay {
    HOTBAR("hotbar", (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = gui.getMinecraft();
        String slot = mc.player == null ? "" : ", slot " + mc.player.getInventory().selected + " selected";
        Trace.add("render", "draw hotbar" + slot);
    }),
    CROSSHAIR("crosshair", (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
            Trace.add("render", "draw crosshair at " + screenWidth / 2 + "," + screenHeight / 2));

    private final ResourceLocation id;
    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id, IGuiOverlay overlay) {
        this.id = new ResourceLocation("minecraft", id);
        this.type = new NamedGuiOverlay(this.id, overlay);
    }

    public ResourceLocation id() {
        return id;
    }

    /** The registered overlay with this id (always the same object). */
    public NamedGuiOverlay type() {
        return type;
    }
}
