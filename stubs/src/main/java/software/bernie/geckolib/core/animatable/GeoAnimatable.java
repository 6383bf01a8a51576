// Stand-in for GeckoLib's software.bernie.geckolib.core.animatable.GeoAnimatable: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/** Something GeckoLib animates: it registers its controllers and keeps their managers in a cache. */
public interface GeoAnimatable {
    /** Called once for each new AnimatableManager, to add this animatable's controllers to it. */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();
}
