// Stand-in for Minecraft's net.minecraft.client.Minecraft: only what the mod and the stand-in game call.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import org.jetbrains.annotations.Nullable;

/**
 * The client: its player and level (null until the stand-in game joins a world), options, mouse,
 * font, an 854x480 window and the renderers.
 * <p>
 * Stand-in: the game loop (package standin) makes the one client with {@code new Minecraft()},
 * which becomes {@link #getInstance()}, and sets {@link #player} and {@link #level} itself.
 */
public class Minecraft {
    private static Minecraft instance;

    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    /** The open screen; the stand-in never opens one, so key mappings for IN_GAME stay active. */
    @Nullable
    public Screen screen;
    public final Options options;
    public final MouseHandler mouseHandler;
    public final Font font;
    public final GameRenderer gameRenderer;

    private final Window window;
    private final ItemRenderer itemRenderer;
    private final TextureManager textureManager;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private boolean pause;
    private float deltaFrameTime = 1.0F;

    /** Stand-in only: makes the client (window 854x480) and makes it the instance. */
    public Minecraft() {
        instance = this;
        this.window = new Window(854, 480);
        this.font = new Font();
        this.mouseHandler = new MouseHandler(this);
        this.options = new Options(this);
        this.itemRenderer = new ItemRenderer();
        this.textureManager = new TextureManager();
        this.entityRenderDispatcher = new EntityRenderDispatcher(this.itemRenderer, this.font);
        this.gameRenderer = new GameRenderer(this);
        resizeDisplay();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** Applies the GUI scale option to the window (the real client does this when the window or the option changes). */
    public void resizeDisplay() {
        window.setGuiScale(window.calculateScale(options.guiScale().get(), false));
    }

    /** How many game ticks the last frame lasted. Stand-in: one frame per tick, unless set. */
    public float getDeltaFrameTime() {
        return deltaFrameTime;
    }

    public boolean isPaused() {
        return pause;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}
