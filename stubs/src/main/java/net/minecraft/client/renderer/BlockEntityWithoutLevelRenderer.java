// Stand-in for Minecraft's net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer: only what the mod and the stand-in game call.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the items whose model is "builtin/entity". Vanilla's own such items (chests, shields...)
 * are not in the stand-in, so this one draws nothing; mods' renderers override renderByItem.
 */
public class BlockEntityWithoutLevelRenderer {
    /** Stand-in only: the real one takes the block entity render dispatcher and the entity model set. */
    public BlockEntityWithoutLevelRenderer() {}

    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {}
}
