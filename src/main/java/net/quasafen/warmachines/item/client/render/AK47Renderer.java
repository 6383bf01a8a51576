/*
 * Draws the AK47 item through GeckoLib with an AK47Model, adjusting bones on each frame from
 * entries in the drawn stack's compound tag. preRender branches on the render perspective check.
 * When it passes, preRender shows both arm bones and either moves the main bone to an aim position
 * or resets it. When it fails, preRender hides the arms. renderRecursively sets the magazine
 * bone's visibility from the magIsHidden tag entry. Both hooks change bones first and then call
 * the GeckoLib parent, so the parent draws the adjusted model.
 */
package net.quasafen.warmachines.item.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.quasafen.warmachines.item.client.model.AK47Model;
import net.quasafen.warmachines.item.custom.TestFolder4.AK47;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * The aim offset and magazine bone visibility are read from the stack being drawn on every frame,
 * so they follow that stack and not instance state.
 */
public class AK47Renderer extends GeoItemRenderer<AK47>
{
    private boolean magIsHidden;
    public AK47Renderer()
    {
        super(new AK47Model());
    }

    @Override
    public void preRender(PoseStack poseStack, AK47 animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // True shows the arms and applies or clears the aim offset; false only hides the arms and
        // leaves the main bone as it was.
        if (this.renderPerspective.m_269069_())
        {
            // Each getBone(...).get() requires the named bone to exist in the model, because
            // Optional.get throws NoSuchElementException on an empty result.
            model.getBone("right_arm").get().setHidden(false);
            model.getBone("left_arm").get().setHidden(false);
            Player player = Minecraft.m_91087_().f_91074_;
            assert player != null;
            CompoundTag compoundTag = this.currentItemStack.m_41784_();
            if(compoundTag.m_128471_("isAimingDefault"))
            {
                // Fixed aim placement: the main bone moves to x 6.5, y 0.3, z 2.0 in bone units.
                model.getBone("main").get().setPosX(6.5F);
                model.getBone("main").get().setPosY(0.3F);
                model.getBone("main").get().setPosZ(2.0F);
            } else {
                // Undoes the offset set on an earlier frame, so the gun returns to its model
                // position once the flag clears; without it the aim position would stay on the
                // bone.
                model.getBone("main").get().resetStateChanges();
            }
        } else {
            model.getBone("right_arm").get().setHidden(true);
            model.getBone("left_arm").get().setHidden(true);
        }
        // Called after the bone changes so the parent renders with them applied.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * This runs once per bone, so the magazine flag is written again on each pass. It follows the
     * stack being drawn.
     */
    @Override
    public void renderRecursively(PoseStack poseStack, AK47 animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        CompoundTag compoundTag = this.currentItemStack.m_41784_();
        // Both branches write the bone, so a stack without the flag shows the magazine even if the
        // previously drawn stack hid it.
        if(compoundTag.m_128471_("magIsHidden"))
        {
            model.getBone("magazine").get().setHidden(true);
        } else {
            model.getBone("magazine").get().setHidden(false);
        }
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
    public boolean isMagIsHidden() {
        return magIsHidden;
    }

    public void setMagIsHidden(boolean magIsHidden) {
        this.magIsHidden = magIsHidden;
    }
}
