// Stand-in for GeckoLib's software.bernie.geckolib.core.keyframe.event.CustomInstructionKeyframeEvent: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;

public class CustomInstructionKeyframeEvent<T extends GeoAnimatable> extends KeyFrameEvent<T, CustomInstructionKeyframeData> {
    public CustomInstructionKeyframeEvent(T animatable, double animationTick, AnimationController<T> controller, CustomInstructionKeyframeData keyFrameData) {
        // In this stub KeyFrameEvent keeps none of these arguments, unlike GeckoLib, which stores
        // them for its getters.
        super(animatable, animationTick, controller, keyFrameData);
    }
}
