// Stand-in for GeckoLib's software.bernie.geckolib.core.keyframe.event.data.KeyFrameData: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.keyframe.event.data;

/** An event keyframe of an animation: the tick, from the animation's start, at which it fires. */
public abstract class KeyFrameData {
    private final double startTick;

    public KeyFrameData(double startTick) {
        this.startTick = startTick;
    }

    public double getStartTick() {
        return this.startTick;
    }
}
