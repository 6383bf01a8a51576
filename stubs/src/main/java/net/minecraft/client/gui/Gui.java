// Stand-in for Minecraft's net.minecraft.client.gui.Gui: only what the mod and the stand-in game call.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The in-game HUD. Stand-in: what it draws is in NeoForge's overlays (VanillaGuiOverlay), drawn by the game loop. */
public class Gui {
    protected final Minecraft minecraft;

    /** Stand-in only: the real one also takes the item renderer. */
    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
