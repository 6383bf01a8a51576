// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: only what the mod and the stand-in game call.
package net.minecraft.client.gui;

import java.net.URL;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

import standin.Trace;

/**
 * Draws the GUI in GUI-scaled pixels. Stand-in: each draw is recorded (standin.Trace) rather than
 * drawn, at the position the current pose puts it:
 * "blit warmachines:textures/ammo/safe.png at 433,202 size 26x26 (exists)" (whether the texture
 * resource assets/&lt;namespace&gt;/&lt;path&gt; is on the class path) and
 * "text '29/30' at 488,212 color ff0000".
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    /** Stand-in only: the real one also takes the buffer source it draws into. */
    public GuiGraphics(Minecraft minecraft) {
    }

    public PoseStack pose() {
        return pose;
    }

    /** Draws a width x height part of a textureWidth x textureHeight texture, from u,v, at x,y. */
    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset,
                     int width, int height, int textureWidth, int textureHeight) {
        Trace.add("blit", atlasLocation + " at " + at(x, y) + " size " + width + "x" + height
                + (exists(atlasLocation) ? " (exists)" : " (missing)"));
    }

    /** Draws text with a shadow; returns the x after it. */
    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        Trace.add("text", "'" + text + "' at " + at(x, y) + " color " + String.format(Locale.ROOT, "%06x", color & 0xFFFFFF));
        // Stand-in: vanilla's glyphs are mostly 6 pixels wide with their spacing.
        return x + 6 * text.length();
    }

    private String at(int x, int y) {
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        return Math.round(p.x) + "," + Math.round(p.y);
    }

    private static boolean exists(ResourceLocation texture) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader == null ? null : loader.getResource(path);
        if (url == null) url = GuiGraphics.class.getClassLoader().getResource(path);
        return url != null;
    }
}
