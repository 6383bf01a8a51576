/*
 * Draws the bullet entity with its own model and one fixed texture. The constructor builds the
 * model once from the layer registered under BULLET_PROJECTILE_ENTITY. Each render call then saves
 * the pose, rotates it by the entity's orientation, draws the model with all four colour factors
 * at 1.0, restores the pose and hands over to the superclass.
 */
package net.quasafen.warmachines.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.quasafen.warmachines.entity.custom.BulletProjectileEntity;
import net.quasafen.warmachines.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class BulletProjectileRenderer extends EntityRenderer<BulletProjectileEntity> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("warmachines", "textures/entity/bullet_entity.png");
    protected BulletProjectileModel model;

    public BulletProjectileRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        // The model is baked once per renderer and shared by every bullet it draws.
        this.model = new BulletProjectileModel<>(pContext.m_174023_(ModModelLayers.BULLET_PROJECTILE_ENTITY));
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(BulletProjectileEntity entity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // This call is paired with the one before the superclass call. The rotations therefore
        // reach only the model and not anything the superclass draws.
        pPoseStack.m_85836_();

        // Apply the custom orientation rotations
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // Each angle blends the entity's two stored values by pPartialTick, so the bullet turns
        // smoothly between ticks. The fixed -90 and +90 degree offsets line the model up against
        // those angles.
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTick, entity.f_19860_, entity.m_146909_()) + 90.0F));

        // Create a vertex consumer for the model
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, this.model.m_103119_(this.m_5478_(entity)), false, false);

        // Render the model with proper arguments
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        pPoseStack.m_85849_();

        // Call the superclass method to handle any additional rendering tasks
        super.m_7392_(entity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }

    /**
     * Every bullet gets the same texture. The render method passes it to the model when it builds
     * the vertex consumer.
     */
    @Override
    public ResourceLocation m_5478_(BulletProjectileEntity pEntity) {
        return TEXTURE;
    }
}
