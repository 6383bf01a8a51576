// Stand-in for GeckoLib's software.bernie.geckolib.util.GeckoLibUtil: only what the mod and the stand-in game call.
package software.bernie.geckolib.util;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;

public final class GeckoLibUtil {
    private GeckoLibUtil() {}

    /**
     * The instance cache for an animatable. The stand-in only has singleton animatables (items):
     * one cache for the object, one manager per instance id.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new SingletonAnimatableInstanceCache(animatable);
    }
}
