// Stand-in for GeckoLib's software.bernie.geckolib.core.keyframe.event.KeyFrameEvent: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.keyframe.event.data.KeyFrameData;

/** Handed to a controller's keyframe handler when an event keyframe of the playing animation is reached. */
public abstract class KeyFrameEvent<T extends GeoAnimatable, E extends KeyFrameData> {
    private final T animatable;
    private final double animationTick;
    private final AnimationController<T> controller;
    private final E eventKeyFrame;

    protected KeyFrameEvent(T animatable, double animationTick, AnimationController<T> controller, E eventKeyFrame) {
        this.animatable = animatable;
        this.animationTick = animationTick;
        this.controller = controller;
        this.eventKeyFrame = eventKeyFrame;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public double getAnimationTick() {
        return this.animationTick;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public E getKeyframeData() {
        return this.eventKeyFrame;
    }
}
