// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: only what the mod and the stand-in game call.
package software.bernie.geckolib.model;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Names the geo json, texture and animation json of an animatable, and runs its animations for a
 * render frame. getBone looks in the model being rendered (the last one baked by this GeoModel).
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private BakedGeoModel currentModel = null;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The baked model of that geo json, which becomes the one getBone looks in. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = GeckoLibCache.getBakedModel(location);
        this.currentModel = model;
        return model;
    }

    /** A bone of the model being rendered; empty before any model was baked or if it has none of that name. */
    public Optional<GeoBone> getBone(String name) {
        return this.currentModel == null ? Optional.empty() : this.currentModel.getBone(name);
    }

    /** The animation of that name in this animatable's animation json, or null. */
    public Animation getAnimation(T animatable, String name) {
        Map<String, Animation> animations = GeckoLibCache.getBakedAnimations(getAnimationResource(animatable));
        return name == null ? null : animations.get(name);
    }

    /**
     * The animation step of a render frame: each controller of the instance's manager runs (in
     * registration order) at the current client tick; each bone whose position, rotation or scale
     * was not set since the last step goes back to its initial value; then setCustomAnimations.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        double tick = RenderUtils.getCurrentTick();
        String label = label(animatable, instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            animationState.withController(controller);
            controller.process(animationState, tick, label, name -> getAnimation(animatable, name));
        }
        if (this.currentModel != null) {
            for (GeoBone bone : this.currentModel.allBones()) {
                bone.resetUnchangedTransforms();
            }
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    /** Override to move, show or hide bones after the animations of the frame. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /** Stand-in only: "ak47 #3", the item's registry name (or class name) and the instance id, for the trace. */
    public static String label(GeoAnimatable animatable, long instanceId) {
        String name = animatable.getClass().getSimpleName();
        if (animatable instanceof Item item) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
            if (key != null) {
                name = key.getPath();
            }
        }
        return name + " #" + (instanceId == Long.MAX_VALUE ? "none" : String.valueOf(instanceId));
    }
}
