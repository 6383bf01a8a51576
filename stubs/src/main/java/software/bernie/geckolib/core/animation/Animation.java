// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.Animation: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.animation;

import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

/**
 * One animation read from an animation json: its name, length in ticks (animation_length seconds
 * x 20), how it loops ("loop" in the json) and its event keyframes (sound_effects, timeline). Bone
 * keyframes are not kept: the stand-in does not move bones from animations.
 */
public record Animation(String name, double length, LoopType loopType, Keyframes keyFrames) {

    /** Event keyframes of an animation, ordered by start tick. */
    public record Keyframes(List<SoundKeyframeData> sounds, List<CustomInstructionKeyframeData> customInstructions) {}

    /** Decides whether an animation that reached its end plays again. */
    @FunctionalInterface
    public interface LoopType {
        /** Loop as the animation json says. */
        LoopType DEFAULT = (animatable, controller, currentAnimation) ->
                currentAnimation.loopType().shouldPlayAgain(animatable, controller, currentAnimation);
        LoopType PLAY_ONCE = (animatable, controller, currentAnimation) -> false;
        /** Stays on its last frame: the controller pauses there and never counts as finished. */
        LoopType HOLD_ON_LAST_FRAME = (animatable, controller, currentAnimation) -> {
            controller.pause();
            return true;
        };
        LoopType LOOP = (animatable, controller, currentAnimation) -> true;

        boolean shouldPlayAgain(GeoAnimatable animatable, AnimationController<? extends GeoAnimatable> controller, Animation currentAnimation);
    }
}
