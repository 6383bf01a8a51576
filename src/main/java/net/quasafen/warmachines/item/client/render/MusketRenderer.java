/*
 * Draws a GeckoLib gun item through TwoHandedGunModel. It moves the model for aim-down-sights and
 * draws the local player's own arms in place of two arm bones. preRender runs before the bones are
 * walked: in first person it sets or resets the "whole" bone from the stack's isAimingDefault
 * flag, then hands off to GeckoLib. renderRecursively is then called for each bone. For left_arm
 * and right_arm it hides the bone's own cubes but keeps its children. In first person it also
 * copies that bone's transform onto the pose stack and asks the player renderer to draw the
 * matching hand. Arm offsets come from IAddCustomArms when the item implements it, and from fixed
 * numbers otherwise.
 */
package net.quasafen.warmachines.item.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.client.model.TwoHandedGunModel;
import net.quasafen.warmachines.item.custom.IAddCustomArms;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.RenderUtils;

public class MusketRenderer extends GeoItemRenderer<GunItem> {

    public MusketRenderer() {
        super(new TwoHandedGunModel());
    }

    /**
     * Runs before each render. It only acts in first person, and it reads the tag of the stack
     * being drawn.
     */
    @Override
    public void preRender(PoseStack poseStack, GunItem gunItem, BakedGeoModel model,
                          MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green,
                          float blue, float alpha) {

        if (this.renderPerspective.firstPerson()) {
            Player player = Minecraft.getInstance().player;
            assert player != null;

            // getOrCreateTag gives the stack an empty tag if it has none, so a missing tag reads as
            // not aiming.
            CompoundTag compoundTag = this.currentItemStack.getOrCreateTag();
            // While aiming, the "whole" bone moves to the gun's ADS offset. Otherwise that
            // bone's state changes are reset. The bone lookups use Optional.get(), so the model
            // must contain it.
            if (compoundTag.getBoolean("isAimingDefault")) {
                // The ADS offset is written again on every first-person draw while the flag stays
                // true, so the bone holds that position. For example, an ADS Y of -2 places the
                // bone at -2 on Y until the flag clears and resetStateChanges runs.
                model.getBone("whole").get().setPosX(gunItem.getAdsXPos());
                model.getBone("whole").get().setPosY(gunItem.getAdsYPos());
                model.getBone("whole").get().setPosZ(gunItem.getAdsZPos());
            } else {
                model.getBone("whole").get().resetStateChanges();
            }
        }

        super.preRender(poseStack, gunItem, model, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void renderRecursively(PoseStack poseStack, GunItem animatable, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {


        // Both branches run the same steps. Only the source of the per-arm scale, rotation and
        // translation differs: interface getters here, and literals in the else branch.
        if (animatable instanceof IAddCustomArms iAddCustomArms) {
            var mc = Minecraft.getInstance();
            var renderArms = false;

            // Only these two bone names turn on arm drawing, and any other bone goes straight to
            // the superclass draw. setHidden(true) stops the bone's own cubes from being drawn,
            // while setChildrenHidden(false) keeps whatever hangs off it visible, so the skin arm
            // stands in for the modelled one.
            switch (bone.getName()) {
                case "left_arm", "right_arm" -> {
                    bone.setHidden(true);
                    bone.setChildrenHidden(false);
                    renderArms = true;
                }
            }

            // This is looked up for every bone, before the perspective check. It is cast to
            // PlayerRenderer because renderLeftHand and renderRightHand are declared there.
            PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);

            // In any other perspective the arm bones stay hidden and no hand is drawn, so nothing
            // shows in their place.
            if (renderArms && this.renderPerspective.firstPerson()) {

                assert mc.player != null;
                // The arms always use the local player, mc.player, whatever entity the item is
                // drawn for.
                ResourceLocation playerSkin = mc.player.getSkin().texture();
                bufferSource.getBuffer(RenderType.entitySolid(playerSkin));
                bufferSource.getBuffer(RenderType.entityTranslucent(playerSkin));

                // This push is matched by popPose after the hand draw. That keeps the arm
                // transforms out of the superclass call for this bone and out of later bones.
                poseStack.pushPose();
                // These five calls apply the bone's translation, pivot, rotation and scale to the
                // stack, so the hand starts from the arm bone's place and angle.
                RenderUtils.translateMatrixToBone(poseStack, bone);
                RenderUtils.translateToPivotPoint(poseStack, bone);
                RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                RenderUtils.scaleMatrixForBone(poseStack, bone);
                RenderUtils.translateAwayFromPivotPoint(poseStack, bone);

                assert mc.player != null;
                if (bone.getName().equals("left_arm")) {

                    // The extra scale, the X, Y and Z rotations and then the translation are
                    // applied in that order, so the translation is measured in the scaled and
                    // rotated frame. Changing a rotation therefore also moves where the offset
                    // lands.
                    poseStack.scale(1.25f, 1.25f, 1.5f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(iAddCustomArms.leftArmXRot()));
                    poseStack.mulPose(Axis.YP.rotationDegrees(iAddCustomArms.leftArmYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(iAddCustomArms.leftArmZRot()));
                    poseStack.translate(iAddCustomArms.leftArmXPos(), iAddCustomArms.leftArmYPos(), iAddCustomArms.leftArmZPos());

                    // Draws the player's left arm model with the transformed pose and this bone's
                    // packed light.
                    playerRenderer.renderLeftHand(poseStack, bufferSource, packedLight, mc.player);
                }
                if (bone.getName().equals("right_arm")) {

                    // The right arm scales evenly by 1.25, unlike the left arm's 1.5 on Z.
                    poseStack.scale(1.25f, 1.25f, 1.25f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(iAddCustomArms.rightArmXRot()));
                    poseStack.mulPose(Axis.YP.rotationDegrees(iAddCustomArms.rightArmYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(iAddCustomArms.rightArmZRot()));
                    poseStack.translate(iAddCustomArms.rightArmXPos(), iAddCustomArms.rightArmYPos(), iAddCustomArms.rightArmZPos());

                    playerRenderer.renderRightHand(poseStack, bufferSource, packedLight, mc.player);
                }

                poseStack.popPose();
            }
        } else {

            var mc = Minecraft.getInstance();
            var renderArms = false;

            switch (bone.getName()) {
                case "left_arm", "right_arm" -> {
                    bone.setHidden(true);
                    bone.setChildrenHidden(false);
                    renderArms = true;
                }
            }

            PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);

            if (renderArms && this.renderPerspective.firstPerson()) {

                assert mc.player != null;
                ResourceLocation playerSkin = mc.player.getSkin().texture();
                bufferSource.getBuffer(RenderType.entitySolid(playerSkin));
                bufferSource.getBuffer(RenderType.entityTranslucent(playerSkin));

                poseStack.pushPose();
                RenderUtils.translateMatrixToBone(poseStack, bone);
                RenderUtils.translateToPivotPoint(poseStack, bone);
                RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                RenderUtils.scaleMatrixForBone(poseStack, bone);
                RenderUtils.translateAwayFromPivotPoint(poseStack, bone);

                assert mc.player != null;
                if (bone.getName().equals("left_arm")) {

                    // These are the fallback numbers for items without IAddCustomArms. The left
                    // arm keeps unit scale, turns -50, 250 and 45 degrees about X, Y and Z, then
                    // moves by (1.95, -3.1, -2.65) in that rotated frame.
                    poseStack.scale(1f, 1f, 1f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-50));
                    poseStack.mulPose(Axis.YP.rotationDegrees(250));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(45));
                    poseStack.translate(1.95, -3.1, -2.65);

                    playerRenderer.renderLeftHand(poseStack, bufferSource, packedLight, mc.player);
                }
                if (bone.getName().equals("right_arm")) {

                    // Only Y is stretched, by 1.25, and the Z rotation of 0 leaves the pose as it
                    // was.
                    poseStack.scale(1f, 1.25f, 1f);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90));
                    poseStack.mulPose(Axis.YP.rotationDegrees(-80));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(0));
                    poseStack.translate(2.85, -3.85, -0.9);

                    playerRenderer.renderRightHand(poseStack, bufferSource, packedLight, mc.player);
                }

                poseStack.popPose();
            }
        }
        // This is called for every bone, the hidden arm bones included, so their children still
        // render. The buffer is fetched again, as drawing the arms ends its batch.
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
