// Stand-in for GeckoLib's software.bernie.geckolib.core.keyframe.event.KeyFrameEvent: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.keyframe.event.data.KeyFrameData;

/** Handed to a controller's keyframe handler when an event keyframe of the playing animation is reached. */
public abstract class KeyFrameEvent<T extends GeoAnimatable, E extends KeyFrameData> {

    protected KeyFrameEvent(T animatable, double animationTick, AnimationController<T> controller, E eventKeyFrame) {
    }
}
