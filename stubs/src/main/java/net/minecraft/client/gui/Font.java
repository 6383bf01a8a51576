// Stand-in for Minecraft's net.minecraft.client.gui.Font: only what the mod and the stand-in game call.
package net.minecraft.client.gui;

/** The GUI font. Stand-in: text is recorded, not drawn, so the font holds nothing. */
public class Font {
    /** Stand-in only: the real font is built from glyph providers. */
    public Font() {}
}
