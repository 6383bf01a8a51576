// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer: only what the mod and the stand-in game call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

/** Renders items. Stand-in: the game loop draws items itself; this only holds the builtin/entity renderer. */
public class ItemRenderer {
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer = new BlockEntityWithoutLevelRenderer();

    /** Stand-in only: the real one takes the texture manager, model manager, colours and that renderer. */
    public ItemRenderer() {}

    /** NeoForge: the renderer for vanilla's builtin/entity items. */
    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        return blockEntityRenderer;
    }
}
