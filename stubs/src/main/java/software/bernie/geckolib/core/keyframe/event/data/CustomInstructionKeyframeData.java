// Stand-in for GeckoLib's software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.keyframe.event.data;

/** A "timeline" keyframe: the instruction text written in the animation json. */
public class CustomInstructionKeyframeData extends KeyFrameData {
    private final String instructions;

    public CustomInstructionKeyframeData(double startTick, String instructions) {
        super(startTick);
        this.instructions = instructions;
    }

    public String getInstructions() {
        return this.instructions;
    }
}
