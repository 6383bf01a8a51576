// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.RawAnimation: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of stages to play one after another, each an animation name and how it loops. Two raw
 * animations are equal when their stages are equal, so building the same sequence again each frame
 * does not restart it.
 */
public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /** Adds a stage that loops as the animation's own json says ("loop"). */
    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.DEFAULT);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return this.animationList;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof RawAnimation other && this.animationList.equals(other.animationList));
    }

    @Override
    public int hashCode() {
        return this.animationList.hashCode();
    }

    @Override
    public String toString() {
        return "RawAnimation" + this.animationList;
    }

    /** One stage: the animation's name in the animation json and its loop type. */
    public record Stage(String animationName, Animation.LoopType loopType) {}
}
