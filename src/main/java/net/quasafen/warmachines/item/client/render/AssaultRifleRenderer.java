/*
 * Renders two-handed guns through GeckoLib with a TwoHandedGunModel. Before each render, preRender
 * reads the rendered stack's tag. In first person it moves the "whole" bone to the gun's
 * aim-down-sights offsets while "isAimingDefault" is set. In every perspective it shows only the
 * magazine bone named by "currentMagazine", or none when "magIsHidden" is set. renderRecursively
 * then runs once per bone; for the "left_arm" and "right_arm" bones in first person it draws the
 * local player's own arm at that bone's transform. The extra offsets come from the gun when it
 * implements IAddCustomArms, and are fixed otherwise.
 */
package net.quasafen.warmachines.item.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.quasafen.warmachines.item.client.model.TwoHandedGunModel;
import net.quasafen.warmachines.item.custom.IAddCustomArms;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.TickEvent;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.RenderUtils;

public class AssaultRifleRenderer extends GeoItemRenderer<GunItem> {
    /**
     * Each renderer builds its own model instance, so the animation state that model stores
     * belongs to this renderer alone.
     */
    public AssaultRifleRenderer() {
        super(new TwoHandedGunModel());
    }

    @Override
    public void preRender(PoseStack poseStack, GunItem animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        // Aim and magazine flags are read from the stack being rendered.
        if (renderPerspective.firstPerson()) {
            Player player = Minecraft.getInstance().player;
            assert player != null;
            // getOrCreateTag gives an untagged stack an empty tag, so the aim flag reads false and
            // the else branch runs.
            CompoundTag compoundTag = this.currentItemStack.getOrCreateTag();
            // The model must contain a "whole" bone, or get() throws NoSuchElementException.
            if (compoundTag.getBoolean("isAimingDefault")) {
                    // Offsets come from the item, not the stack, so every stack of the same gun
                    // aims at the same position.
                    model.getBone("whole").get().setPosX(animatable.getAdsXPos());
                    model.getBone("whole").get().setPosY(animatable.getAdsYPos());
                    model.getBone("whole").get().setPosZ(animatable.getAdsZPos());
            }
            else {
                model.getBone("whole").get().resetStateChanges();

            }
        }
        // Magazine visibility is set in every perspective, not only first person, so third-person
        // views show the same magazine.
        Player player = Minecraft.getInstance().player;
        assert player != null;
        CompoundTag tag = this.currentItemStack.getOrCreateTag();
        String identifierTag = tag.getString("currentMagazine");
        if (!tag.getBoolean("magIsHidden")) {
            // Every entry of getCompatibleMagazines must be a MagazineItem, or this cast throws
            // ClassCastException.
            for (Item magazine : this.animatable.getCompatibleMagazines()) {
                    MagazineItem magazineItem = (MagazineItem) magazine;
                    String boneName = magazineItem.getModelIdentifierTag();

                    // Show only the matching magazine; hide all others
                    boolean showBone = boneName.equals(identifierTag);
                    // ifPresent skips magazines whose bone this model lacks. With tags "mag_a" and
                    // "mag_b" and currentMagazine "mag_b", mag_a is hidden and mag_b shown; if no
                    // tag matches, all are hidden.
                    model.getBone(boneName).ifPresent(bone -> bone.setHidden(!showBone));
            }
        } else {
            // With "magIsHidden" set, every compatible magazine bone is hidden, whatever
            // "currentMagazine" holds.
            for (Item magazine : this.animatable.getCompatibleMagazines()) {
                MagazineItem magazineItem = (MagazineItem) magazine;
                String boneName = magazineItem.getModelIdentifierTag();

                model.getBone(boneName).ifPresent(bone -> bone.setHidden(true));
            }
        }

        // Runs after the bone position and visibility changes, so this render picks them up.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, -1, packedOverlay, red, green, blue, alpha);
    }

    private static final ResourceLocation SPRITE_TEXTURE = new ResourceLocation("warmachines", "textures/items/aluminium_ingot.png");

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
        }
    }

    /**
     * Enables alpha blending and binds SPRITE_TEXTURE. It then pushes a transform that moves the
     * model-view stack to the screen centre and scales it by spriteSize, pops it, and disables
     * blending again. Assumes a local player holding a GunItem in the main hand, since the cast
     * throws otherwise, and sends that player the system message "SPRITE".
     */
    private static void renderFlatSprite() {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        ItemStack stack = player.getMainHandItem();
        GunItem gun = (GunItem) stack.getItem();
        mc.getItemRenderer();

        player.sendSystemMessage(Component.literal("SPRITE"));

        RenderSystem.enableBlend();
        // Standard alpha blending: a texel with alpha 0.25 contributes 25% of its colour and keeps
        // 75% of what lies behind it.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA.value);
        mc.getTextureManager().bindForSetup(SPRITE_TEXTURE);

        PoseStack poseStack = RenderSystem.getModelViewStack();
        // The matching popPose keeps the shared model-view stack balanced for later rendering.
        poseStack.pushPose();

        // After the scale below, one unit on the stack spans 16 GUI pixels.
        float spriteSize = 16.0f;

        // Center of screen in GUI coordinates
        poseStack.translate(
                mc.getWindow().getGuiScaledWidth() / 2d,
                mc.getWindow().getGuiScaledHeight() / 2d,
                0
        );

        // Scale to pixel size (from texture pixels -> GUI pixels)
        poseStack.scale(spriteSize, spriteSize, 1f);

        poseStack.popPose();


        RenderSystem.disableBlend();
    }



    /**
     * GeckoLib calls this once per bone while walking the model. Arm bones get their own cubes
     * hidden while their children stay visible. In first person the player's arm is drawn in a
     * pushed pose, so its extra transforms do not leak into the bones rendered after it.
     */
    @Override
    public void renderRecursively(PoseStack poseStack, GunItem animatable, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Guns implementing IAddCustomArms supply their own arm rotations and offsets; the else
        // branch uses fixed values.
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
            // The local player's renderer is looked up and cast to PlayerRenderer for every bone,
            // even those that draw no arm.
            PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);
            if (renderArms && this.renderPerspective.firstPerson()) {
                poseStack.pushPose();
                assert mc.player != null;
                ResourceLocation playerSkin = mc.player.getSkin().texture();
                bufferSource.getBuffer(RenderType.entitySolid(playerSkin));
                bufferSource.getBuffer(RenderType.entityTranslucent(playerSkin));
                // These five steps reproduce the bone's own transform, so the arm starts where the
                // bone sits and rotation and scale happen about the bone's pivot.
                RenderUtils.translateMatrixToBone(poseStack, bone);
                RenderUtils.translateToPivotPoint(poseStack, bone);
                RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                RenderUtils.scaleMatrixForBone(poseStack, bone);
                RenderUtils.translateAwayFromPivotPoint(poseStack, bone);
                assert mc.player != null;

                if (bone.getName().equals("left_arm")) {
                    // Order is scale, then X, Y and Z rotations, then translation. Because
                    // translation comes last it moves along the scaled, rotated axes, so a left X
                    // offset of 1 shifts the arm 1.25 units along the rotated X axis.
                    poseStack.scale(1.25F, 1.25F, 1.5F);
                    poseStack.mulPose(Axis.XP.rotationDegrees(iAddCustomArms.leftArmXRot()));
                    poseStack.mulPose(Axis.YP.rotationDegrees(iAddCustomArms.leftArmYRot()));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(iAddCustomArms.leftArmZRot()));
                    poseStack.translate(iAddCustomArms.leftArmXPos(), iAddCustomArms.leftArmYPos(), iAddCustomArms.leftArmZPos());
                    // The arm is drawn with the incoming packedLight.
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
        }
        else {
            // Same steps as above, with fixed offsets for guns that do not implement
            // IAddCustomArms.
            Minecraft mc = Minecraft.getInstance();
            assert mc.player != null;
            boolean renderArms = false;
            switch(bone.getName()) {
                case "left_arm", "right_arm" -> {
                    bone.setHidden(true);
                    bone.setChildrenHidden(false);
                    renderArms = true;
                }
            }
            PlayerRenderer playerRenderer = (PlayerRenderer) mc.getEntityRenderDispatcher().getRenderer(mc.player);
            if (renderArms && this.renderPerspective.firstPerson()) {
                poseStack.pushPose();
                ResourceLocation playerSkin = mc.player.getSkin().texture();
                bufferSource.getBuffer(RenderType.entitySolid(playerSkin));
                bufferSource.getBuffer(RenderType.entityTranslucent(playerSkin));
                RenderUtils.translateMatrixToBone(poseStack, bone);
                RenderUtils.translateToPivotPoint(poseStack, bone);
                RenderUtils.rotateMatrixAroundBone(poseStack, bone);
                RenderUtils.scaleMatrixForBone(poseStack, bone);
                RenderUtils.translateAwayFromPivotPoint(poseStack, bone);
                assert mc.player != null;

                if (bone.getName().equals("left_arm")) {
                    // Only Y is stretched here, by 1.25, while the custom-arms branch scales all
                    // three axes.
                    poseStack.scale(1.0F, 1.25F, 1.0F);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-50));
                    poseStack.mulPose(Axis.YP.rotationDegrees(250F));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(45F));
                    poseStack.translate(1.38, -3.05, -2.45);
                    playerRenderer.renderLeftHand(poseStack, bufferSource, packedLight, mc.player);

                }

                if (bone.getName().equals("right_arm")) {
                    poseStack.scale(1.0F, 1.25F, 1.0F);
                    poseStack.mulPose(Axis.XP.rotationDegrees(-90F));
                    poseStack.mulPose(Axis.YP.rotationDegrees(-80F));
                    poseStack.mulPose(Axis.ZP.rotationDegrees(0));
                    poseStack.translate(2.85, -3.85, -0.9);
                    playerRenderer.renderRightHand(poseStack, bufferSource, packedLight, mc.player);

                }
                poseStack.popPose();
            }
        }
        // Runs for every bone, arm bones included. Their hidden flag skips only their own cubes. The
        // buffer is fetched again, as drawing the arms in other render types ends its batch.
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, bufferSource.getBuffer(renderType), isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
