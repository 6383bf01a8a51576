// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.overlay.ExtendedGui: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

/** NeoForge's HUD, which draws its overlays in their registered order (here the stand-in game loop does that). */
public class ExtendedGui extends Gui {
    public ExtendedGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }
}
