// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationState: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * What a controller's state handler sees during one render frame: the animatable, whether it is
 * moving (always false for an item) and the controller being handled.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final boolean isMoving;
    protected AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.isMoving = isMoving;
    }

    public boolean isMoving() {
        return this.isMoving;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    /** The controller's setAnimation, then CONTINUE: the usual last line of a state handler. */
    public PlayState setAndContinue(RawAnimation animation) {
        getController().setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
