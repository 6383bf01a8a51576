// Stand-in for Minecraft's net.minecraft.client.renderer.entity.player.PlayerRenderer: only what the mod and the stand-in game call.
package net.minecraft.client.renderer.entity.player;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

import standin.Trace;

/**
 * Draws players, and in first person their bare arms. Stand-in: an arm drawn is recorded as
 * standin.Trace "arm", e.g. "left at 0.12,-0.34,0.56 (skin minecraft:textures/entity/player/wide/steve.png)",
 * with the translation of the pose it is drawn in.
 */
public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer> {
    private final PlayerModel<AbstractClientPlayer> model;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean useSlimModel) {
        super(context);
        this.model = new PlayerModel<>(HumanoidModel.createRoot(), useSlimModel);
    }

    public PlayerModel<AbstractClientPlayer> getModel() {
        return model;
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer player) {
        return player.getSkin().texture();
    }

    public void renderRightHand(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
        renderHand(poseStack, player, model.rightArm, "right");
    }

    public void renderLeftHand(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
        renderHand(poseStack, player, model.leftArm, "left");
    }

    private void renderHand(PoseStack poseStack, AbstractClientPlayer player, ModelPart arm, String side) {
        // As vanilla: a first-person arm is drawn straight, whatever pose the model was left in.
        arm.xRot = 0.0F;
        Vector3f at = poseStack.last().pose().getTranslation(new Vector3f());
        Trace.add("arm", side + " at " + String.format(Locale.ROOT, "%.2f,%.2f,%.2f", at.x, at.y, at.z)
                + " (skin " + getTextureLocation(player) + ")");
    }
}
