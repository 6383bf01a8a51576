// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoItemRenderer: only what the mod and the stand-in game call.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.RenderUtils;

import standin.Trace;

/**
 * Draws an item from its geo model. renderByItem runs one frame: bake (or reuse) the model its
 * GeoModel names, preRender, the animation step for the stack's id (controllers, then
 * setCustomAnimations), then renderRecursively for each top-level bone, which draws the bone's
 * cubes unless it is hidden and visits its children unless it hides them.
 *
 * Nothing is drawn for real. Recorded: Trace "render <item> <perspective> ..." once per frame,
 * then for each bone whose visibility changed during the frame "bone <name> hidden|shown", and
 * for each bone whose position changed "bone <name> pos x,y,z". lastFrame() lists every bone's
 * final state.
 *
 * As in GeckoLib 4.4, preRender runs before the animation step. That step puts each bone whose
 * position, rotation or scale was not set since the previous frame's step back to its initial
 * value, so a bone moved in preRender keeps the move for this frame only.
 */
public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    protected ItemStack currentItemStack;
    protected ItemDisplayContext renderPerspective;
    protected T animatable;

    private final Set<GeoBone> drawnThisFrame = new HashSet<>();
    private final Set<GeoBone> reachedThisFrame = new HashSet<>();
    private List<String> lastFrame = List.of();

    public GeoItemRenderer(GeoModel<T> model) {
        super();
        this.model = model;
    }

    /** The id whose controllers animate this frame: the stack's GeckoLibID. */
    public long getInstanceId(T animatable) {
        return GeoItem.getId(this.currentItemStack);
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.entityCutoutNoCull(texture);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                             MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = (T) stack.getItem();
        this.currentItemStack = stack;
        this.renderPerspective = transformType;

        ResourceLocation modelLocation = this.model.getModelResource(this.animatable);
        ResourceLocation texture = getTextureLocation(this.animatable);
        Trace.add("render", GeoModel.label(this.animatable, getInstanceId(this.animatable)) + " "
                + transformType.name().toLowerCase() + " model " + modelLocation + ", texture " + texture
                + (GeckoLibCache.exists(texture) ? " (exists)" : " (missing)"));

        BakedGeoModel bakedModel = this.model.getBakedModel(modelLocation);
        Map<GeoBone, String> before = new HashMap<>();
        for (GeoBone bone : bakedModel.allBones()) {
            before.put(bone, visibility(bone) + "|" + position(bone));
        }
        this.drawnThisFrame.clear();
        this.reachedThisFrame.clear();

        RenderType renderType = getRenderType(this.animatable, texture, bufferSource, 0);
        VertexConsumer buffer = bufferSource.getBuffer(renderType);
        poseStack.pushPose();
        preRender(poseStack, this.animatable, bakedModel, bufferSource, buffer, false, 0, packedLight, packedOverlay, 1, 1, 1, 1);
        actuallyRender(poseStack, this.animatable, bakedModel, renderType, bufferSource, buffer, false, 0, packedLight, packedOverlay, 1, 1, 1, 1);
        poseStack.popPose();

        List<String> frame = new ArrayList<>();
        for (GeoBone bone : bakedModel.allBones()) {
            String[] was = before.get(bone).split("\\|");
            if (!was[0].equals(visibility(bone))) {
                Trace.add("bone", bone.getName() + " " + visibility(bone));
            }
            if (!was[1].equals(position(bone))) {
                Trace.add("bone", bone.getName() + " pos " + position(bone));
            }
            StringBuilder line = new StringBuilder(bone.getName()).append(' ').append(visibility(bone));
            if (bone.isHidingChildren()) {
                line.append(", children hidden");
            }
            if (bone.getPosX() != 0 || bone.getPosY() != 0 || bone.getPosZ() != 0) {
                line.append(", pos ").append(position(bone));
            }
            if (!this.reachedThisFrame.contains(bone)) {
                line.append(", not reached");
            } else if (this.drawnThisFrame.contains(bone) && bone.getCubeCount() > 0) {
                line.append(", drawn");
            }
            frame.add(line.toString());
        }
        this.lastFrame = List.copyOf(frame);
    }

    /**
     * Before the frame's animation step: moves the pose to the item's centre. Renderers override
     * it to move or hide bones of the baked model.
     */
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender) {
            poseStack.translate(0.5f, 0.51f, 0.5f);
        }
    }

    /** The animation step for the stack's id, then every top-level bone through renderRecursively. */
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType,
                               MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                               float partialTick, int packedLight, int packedOverlay, float red, float green,
                               float blue, float alpha) {
        if (!isReRender) {
            // Items never count as moving.
            AnimationState<T> animationState = new AnimationState<>(animatable, 0, 0, partialTick, false);
            this.model.handleAnimations(animatable, getInstanceId(animatable), animationState);
        }
        for (GeoBone bone : model.topLevelBones()) {
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick,
                    packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * Draws one bone with its transform: its cubes unless it is hidden, then its children (each
     * through renderRecursively) unless it hides them.
     */
    public void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType,
                                  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
                                  float partialTick, int packedLight, int packedOverlay, float red, float green,
                                  float blue, float alpha) {
        this.reachedThisFrame.add(bone);
        poseStack.pushPose();
        RenderUtils.prepMatrixForBone(poseStack, bone);
        if (!bone.isHidden()) {
            this.drawnThisFrame.add(bone);
        }
        if (!bone.isHidingChildren()) {
            for (GeoBone child : bone.getChildBones()) {
                renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender,
                        partialTick, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
        poseStack.popPose();
    }

    /**
     * Stand-in only: each bone of the last frame, parents first, e.g. "whole shown, pos 6.5,0.3,2.0"
     * or "ak47_75rnd_magazine hidden, children hidden, drawn"; "drawn" marks a bone whose cubes
     * were drawn, "not reached" one under a parent that hides its children.
     */
    public List<String> lastFrame() {
        return this.lastFrame;
    }

    private static String visibility(GeoBone bone) {
        return bone.isHidden() ? "hidden" : "shown";
    }

    private static String position(GeoBone bone) {
        return bone.getPosX() + "," + bone.getPosY() + "," + bone.getPosZ();
    }
}
