/*
 * Renders one-handed guns through GeckoLib with a OneHandedGunModel, following the same pattern as
 * the two-handed renderer. In first person, preRender moves the "whole" bone to the gun's aim
 * offsets while the stack tag's "isAimingDefault" is set. In every perspective it shows the
 * "speed_loader" bone unless "magIsHidden" is set. renderRecursively, called once per bone, draws
 * the local player's arm at the "left_arm" and "right_arm" bones in first person. It uses the
 * gun's IAddCustomArms offsets when the gun provides them and fixed values otherwise.
 */
package net.quasafen.warmachines.item.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.client.model.OneHandedGunModel;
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

public class DoubleActionRevolverRenderer extends GeoItemRenderer<GunItem> {
    public DoubleActionRevolverRenderer() {
        super(new OneHandedGunModel());
    }

    @Override
    public void preRender(PoseStack poseStack, GunItem animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        if (renderPerspective.firstPerson()) {
            Player player = Minecraft.getInstance().player;
            assert player != null;
            // An untagged stack gets an empty tag here, so the aim flag reads false and the else
            // branch runs.
            CompoundTag compoundTag = this.currentItemStack.getOrCreateTag();
            // Requires a "whole" bone in the model, or get() throws NoSuchElementException.
            if (compoundTag.getBoolean("isAimingDefault")) {
                // Offsets come from the item, so all stacks of this gun share one aim position.
                model.getBone("whole").get().setPosX(animatable.getAdsXPos());
                model.getBone("whole").get().setPosY(animatable.getAdsYPos());
                model.getBone("whole").get().setPosZ(animatable.getAdsZPos());
            } else {
                model.getBone("whole").get().resetStateChanges();
            }
        }

        // The speed loader toggle runs in every perspective, not only first person.
        Player player = Minecraft.getInstance().player;
        assert player != null;
        CompoundTag tag = this.currentItemStack.getOrCreateTag();
        // The model must contain a "speed_loader" bone, or get() throws NoSuchElementException. A
        // missing "magIsHidden" key reads false, so the loader shows by default.
        if (!tag.getBoolean("magIsHidden")) {
            model.getBone("speed_loader").get().setHidden(false);
        } else {
            model.getBone("speed_loader").get().setHidden(true);
        }

        // Called after the bone changes so this render uses them.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, -1, packedOverlay, red, green, blue, alpha);
    }
    /**
     * Invoked per bone. Arm bones have their own cubes hidden while their children stay visible.
     * The arm is drawn in a pushed pose that is popped before the bone's own cubes are rendered.
     */
    @Override
    public void renderRecursively(PoseStack poseStack, GunItem animatable, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (animatable instanceof IAddCustomArms iAddCustomArms) {
            Minecraft mc = Minecraft.getInstance();
            boolean renderArms = false;
            switch(bone.getName()) {
                case "left_arm", "right_arm" -> {
                    bone.setHidden(true);
                    bone.setChildrenHidden(false);
                    renderArms = true;
                }
            }
            // Looked up and cast for every bone, even when no arm is drawn.
            PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);
            if (renderArms && this.renderPerspective.firstPerson()) {
                poseStack.pushPose();
                assert mc.player != null;
                ResourceLocation playerSkin = mc.player.getSkin().texture();
                bufferSource.getBuffer(RenderType.entitySolid(playerSkin));
                bufferSource.getBuffer(RenderType.entityTranslucent(playerSkin));
                // Rebuilds the bone's transform so the arm is placed, rotated and scaled about the
                // bone's pivot.
                RenderUtils.translateMatrixToBone(poseStack, bone);
                RenderUtils.translateToPivotPoint(poseStack, bone);
                RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                RenderUtils.scaleMatrixForBone(poseStack, bone);
                RenderUtils.translateAwayFromPivotPoint(poseStack, bone);
                assert mc.player != null;

                if (bone.getName().equals("left_arm")) {
                    // The left arm is stretched 1.5 along Z, against 1.25 for the right. The
                    // translation applies after scale and rotations, so an X offset of 2 moves the
                    // arm 2.5 units along the rotated X axis.
                    poseStack.scale(1.25F, 1.25F, 1.5F);
                    poseStack.mulPose(Axis.XP.rotationDegrees(iAddCustomArms.leftArmXRot()));
                    poseStack.mulPose(Axis.YP.rotationDegrees(iAddCustomArms.leftArmYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(iAddCustomArms.leftArmZRot()));
                    poseStack.translate(iAddCustomArms.leftArmXPos(), iAddCustomArms.leftArmYPos(), iAddCustomArms.leftArmZPos());
                    playerRenderer.renderLeftHand(poseStack, bufferSource, packedLight, mc.player);

                }

                if (bone.getName().equals("right_arm")) {
                    poseStack.scale(1.25F, 1.25F, 1.25F);
                    poseStack.mulPose(Axis.XP.rotationDegrees(iAddCustomArms.rightArmXRot()));
                    poseStack.mulPose(Axis.YP.rotationDegrees(iAddCustomArms.rightArmYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(iAddCustomArms.rightArmZRot()));
                    poseStack.translate(iAddCustomArms.rightArmXPos(), iAddCustomArms.rightArmYPos(), iAddCustomArms.rightArmZPos());
                    playerRenderer.renderRightHand(poseStack, bufferSource, packedLight, mc.player);

                }
                poseStack.popPose();
            }
        } else {
                // Fixed-offset branch for guns without IAddCustomArms; unlike the custom branch,
                // it fetches no skin buffers before drawing.
                Minecraft mc = Minecraft.getInstance();
                boolean renderArms = false;

                switch (bone.getName()) {
                    case "left_arm", "right_arm" -> {
                        bone.setHidden(true);
                        bone.setChildrenHidden(false);
                        renderArms = true;
                    }
                }

                assert mc.player != null;
                PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);

                if (renderArms && this.renderPerspective.firstPerson()) {
                    poseStack.pushPose();
                    RenderUtils.translateMatrixToBone(poseStack, bone);
                    RenderUtils.translateToPivotPoint(poseStack, bone);
                    RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                    RenderUtils.scaleMatrixForBone(poseStack, bone);
                    RenderUtils.translateAwayFromPivotPoint(poseStack, bone);
                    assert mc.player != null;
                    if (bone.getName().equals("left_arm")) {
                        // A scale of 1 on every axis leaves the left arm's size unchanged, so only
                        // the rotations and translation move it.
                        poseStack.scale(1F, 1F, 1F);
                        poseStack.mulPose(Axis.XP.rotationDegrees(-60F));
                        poseStack.mulPose(Axis.YP.rotationDegrees(270F));
                        poseStack.mulPose(Axis.ZP.rotationDegrees(40F));
                        poseStack.translate(2.2, -4.35, -0.7);
                        playerRenderer.renderLeftHand(poseStack, bufferSource, packedLight, mc.player);
                    }
                    // The right arm is stretched 1.25 along Y only, then turned -90 degrees about
                    // X and -80 degrees about Y before being offset.
                    if (bone.getName().equals("right_arm")) {
                        poseStack.scale(1, 1.25F, 1F);
                        poseStack.mulPose(Axis.XP.rotationDegrees(-90F));
                        poseStack.mulPose(Axis.YP.rotationDegrees(-80F));
                        poseStack.mulPose(Axis.ZP.rotationDegrees(0));
                        poseStack.translate(2.8, -3.85, -0.85);
                        playerRenderer.renderRightHand(poseStack, bufferSource, packedLight, mc.player);
                    }
                    poseStack.popPose();
                }
            }
            // Every bone's cubes get packed light 255, which unpacks to block light 15 and sky
            // light 0 (255 >> 4 = 15, 255 >> 20 = 0). The arms drawn above still use the incoming
            // packedLight. The buffer is fetched again, as drawing the arms ends its batch.
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender, partialTick, 255, packedOverlay, red, green, blue, alpha);
            }
    }
