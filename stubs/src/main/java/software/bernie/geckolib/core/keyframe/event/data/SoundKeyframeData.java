// Stand-in for GeckoLib's software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.keyframe.event.data;

/** A "sound_effects" keyframe: the sound's name as written in the animation json. */
public class SoundKeyframeData extends KeyFrameData {
    private final String sound;

    public SoundKeyframeData(double startTick, String sound) {
        super(startTick);
        this.sound = sound;
    }

    public String getSound() {
        return this.sound;
    }
}
