/*
 * Renders the arm test item through GeckoLib and draws the player's own arm models in place of its
 * left_arm and right_arm bones. For each bone visited, an arm bone is hidden while its children
 * stay visible. When the check on renderPerspective also passes, the pose stack is pushed and
 * moved into the bone's transform, the matching player-renderer arm call is made, and the stack is
 * popped. Normal recursive rendering then continues.
 */
package net.quasafen.warmachines.item.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.quasafen.warmachines.item.ArmTestItem;
import net.quasafen.warmachines.item.client.model.ArmTestItemModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.RenderUtils;

public class ArmTestItemRenderer extends GeoItemRenderer<ArmTestItem> {
    public ArmTestItemRenderer() {
        super(new ArmTestItemModel());
    }

    @Override
    public void renderRecursively(PoseStack poseStack, ArmTestItem animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        Minecraft mc = Minecraft.m_91087_();

        boolean renderArms = false;
        switch(bone.getName()) {
            case "left_arm", "right_arm":
                // Hiding the bone stops GeckoLib from drawing its own cubes, while keeping the
                // children visible lets anything parented to the arm still render.
                bone.setHidden(true);
                bone.setChildrenHidden(false);
                renderArms = true;
                break;
            default:
                break;
        }
        PlayerRenderer playerRenderer = (PlayerRenderer)mc.m_91290_().m_114382_(mc.f_91074_);
        if(renderArms && renderPerspective.m_269069_()) {
            assert mc.f_91074_ != null;
            ResourceLocation playerSkin = mc.f_91074_.m_108560_();
            bufferSource.m_6299_(RenderType.m_110446_(playerSkin));
            bufferSource.m_6299_(RenderType.m_110473_(playerSkin));
            // Push here and pop below so the bone's translation, rotation and scale do not leak
            // into the bones rendered later from the same stack.
            poseStack.m_85836_();
            // Order matters: move to the bone, shift to its pivot, rotate and scale, then shift
            // back, so rotation and scale happen about the pivot rather than the model origin.
            RenderUtils.translateMatrixToBone(poseStack, bone);
            RenderUtils.translateToPivotPoint(poseStack, bone);
            RenderUtils.rotateMatrixAroundBone(poseStack, bone);
            RenderUtils.scaleMatrixForBone(poseStack, bone);
            RenderUtils.translateAwayFromPivotPoint(poseStack, bone);
            assert mc.f_91074_ != null;

            // Each arm bone maps to one player-renderer call; bones with other names never reach
            // this block, because renderArms stays false for them.
            if(bone.getName().equals("left_arm")) {
                playerRenderer.m_117813_(poseStack, bufferSource, packedLight, mc.f_91074_);
            }
            if(bone.getName().equals("right_arm")) {
                playerRenderer.m_117770_(poseStack, bufferSource, packedLight, mc.f_91074_);
            }
            poseStack.m_85849_();
        }
        // The buffer for renderType is fetched again rather than reusing the incoming one, because
        // other render types were requested from bufferSource above.
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.m_6299_(renderType), isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
