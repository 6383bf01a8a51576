// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController: only what the mod and the stand-in game call.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.function.Function;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.event.CustomInstructionKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;
import software.bernie.geckolib.core.keyframe.event.data.KeyFrameData;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;
import software.bernie.geckolib.core.object.PlayState;

import standin.Trace;

/**
 * Plays animations of one animatable instance. Each render frame the renderer calls process: a
 * pending triggered animation is played first, else the state handler decides (CONTINUE keeps
 * the current animation going, STOP stops it). An animation's stages play in order, each for its
 * length in ticks; a stage that loops starts over. Event keyframes (sound_effects, timeline) go
 * to the keyframe handlers. Bones are not moved by animations in the stand-in.
 *
 * Recorded: Trace "animation <item> #<id> <controller> plays <name>" when a stage starts.
 */
public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected SoundKeyframeHandler<T> soundKeyframeHandler = null;
    protected CustomKeyframeHandler<T> customKeyframeHandler = null;

    protected RawAnimation triggeredAnimation = null;
    protected RawAnimation currentRawAnimation = null;
    protected Queue<QueuedAnimation> animationQueue = new LinkedList<>();
    protected QueuedAnimation currentAnimation = null;
    protected State animationState = State.STOPPED;
    protected boolean needsAnimationReload = false;
    protected boolean justStartedTransition = false;

    private double stageStartTick = 0;
    private final Set<KeyFrameData> executedKeyFrames = new HashSet<>();
    private Function<String, Animation> animationLookup = null;
    private String label = "";
    private final Set<String> reportedMissing = new HashSet<>();

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    /** transitionTickTime is kept but not used: the stand-in switches animations at once. */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return this.name;
    }

    /** Registers an animation that triggerAnim can start by this name. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> soundHandler) {
        this.soundKeyframeHandler = soundHandler;
        return this;
    }

    public AnimationController<T> setCustomInstructionKeyframeHandler(CustomKeyframeHandler<T> customInstructionHandler) {
        this.customKeyframeHandler = customInstructionHandler;
        return this;
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.currentRawAnimation;
    }

    /** True once an animation was set and the controller has stopped (it ran out, or stop() was called). */
    public boolean hasAnimationFinished() {
        return this.currentRawAnimation != null && this.animationState == State.STOPPED;
    }

    public void stop() {
        if (this.animationState == State.RUNNING && this.currentAnimation != null) {
            Trace.add("animation", this.label + " " + this.name + " stops " + this.currentAnimation.animation().name());
        }
        this.animationState = State.STOPPED;
    }

    /** The next setAnimation starts its animation over even if it is the current one. */
    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    /**
     * Queues the stages of this animation unless it equals the current one (and no reset was
     * forced). An animation name missing from the animation json stops the controller instead.
     */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (this.needsAnimationReload || !rawAnimation.equals(this.currentRawAnimation)) {
            Queue<QueuedAnimation> animations = this.animationLookup == null ? null : buildAnimationQueue(rawAnimation);
            if (animations != null) {
                this.animationQueue = animations;
                this.currentRawAnimation = rawAnimation;
                this.animationState = State.TRANSITIONING;
                this.justStartedTransition = true;
                this.needsAnimationReload = false;
                return;
            }
            stop();
        }
    }

    /** Marks the triggerable animation of that name to play at this controller's next frame. */
    public boolean tryTriggerAnimation(String animName) {
        if (!this.triggerableAnimations.containsKey(animName)) {
            return false;
        }
        this.triggeredAnimation = this.triggerableAnimations.get(animName);
        if (this.animationState == State.STOPPED) {
            this.animationState = State.TRANSITIONING;
            this.justStartedTransition = true;
        }
        return true;
    }

    /**
     * Stand-in only: one render frame of this controller, called by GeoModel.handleAnimations.
     * tick is the client tick count, label names the instance in the trace ("ak47 #3"), lookup
     * finds an animation by name in the model's animation json.
     */
    public void process(AnimationState<T> state, double tick, String label, Function<String, Animation> lookup) {
        this.animationLookup = lookup;
        this.label = label;
        PlayState playState = handleAnimationState(state);

        if (playState == PlayState.STOP || (this.currentAnimation == null && this.animationQueue.isEmpty())) {
            this.animationState = State.STOPPED;
            return;
        }
        if (this.justStartedTransition || this.currentAnimation == null) {
            this.justStartedTransition = false;
            this.currentAnimation = this.animationQueue.poll();
            if (this.currentAnimation == null) {
                this.animationState = State.STOPPED;
                return;
            }
            startStage(tick);
            return;
        }
        if (this.animationState != State.TRANSITIONING) {
            this.animationState = State.RUNNING;
        }
        processCurrentAnimation(tick);
    }

    protected PlayState handleAnimationState(AnimationState<T> state) {
        if (this.triggeredAnimation != null) {
            if (this.currentRawAnimation != this.triggeredAnimation) {
                this.currentAnimation = null;
            }
            setAnimation(this.triggeredAnimation);
            if (!hasAnimationFinished()) {
                return PlayState.CONTINUE;
            }
            this.triggeredAnimation = null;
            this.needsAnimationReload = true;
        }
        return this.stateHandler.handle(state);
    }

    private void startStage(double tick) {
        this.animationState = State.RUNNING;
        this.stageStartTick = tick;
        this.executedKeyFrames.clear();
        Trace.add("animation", this.label + " " + this.name + " plays " + this.currentAnimation.animation().name());
    }

    private void processCurrentAnimation(double tick) {
        Animation animation = this.currentAnimation.animation();
        double elapsed = tick - this.stageStartTick;
        // Keyframes up to now (or to the end) fire before the end check, so a frame that lands
        // past the end of the animation does not skip them.
        fireKeyFrames(animation, Math.min(elapsed, animation.length()));

        if (elapsed >= animation.length()) {
            if (this.currentAnimation.loopType().shouldPlayAgain(this.animatable, this, animation)) {
                if (this.animationState != State.PAUSED) {
                    this.stageStartTick = tick;
                    this.executedKeyFrames.clear();
                }
            } else {
                QueuedAnimation next = this.animationQueue.poll();
                if (next == null) {
                    this.animationState = State.STOPPED;
                    return;
                }
                this.currentAnimation = next;
                startStage(tick);
            }
        }
    }

    /**
     * Both kinds in the order of their start ticks, so one frame that stands for several (the
     * stand-in draws frames only when asked) fires them as consecutive frames would.
     */
    private void fireKeyFrames(Animation animation, double upTo) {
        List<KeyFrameData> due = new ArrayList<>();
        for (KeyFrameData data : animation.keyFrames().sounds()) {
            if (data.getStartTick() <= upTo && !this.executedKeyFrames.contains(data)) due.add(data);
        }
        for (KeyFrameData data : animation.keyFrames().customInstructions()) {
            if (data.getStartTick() <= upTo && !this.executedKeyFrames.contains(data)) due.add(data);
        }
        due.sort(Comparator.comparingDouble(KeyFrameData::getStartTick));
        for (KeyFrameData data : due) {
            this.executedKeyFrames.add(data);
            if (data instanceof SoundKeyframeData sound) {
                Trace.add("animation", this.label + " " + this.name + " keyframe sound " + sound.getSound());
                if (this.soundKeyframeHandler != null) {
                    this.soundKeyframeHandler.handle(new SoundKeyframeEvent<>(this.animatable, upTo, this, sound));
                }
            } else if (data instanceof CustomInstructionKeyframeData instruction) {
                Trace.add("animation", this.label + " " + this.name + " keyframe instruction " + instruction.getInstructions());
                if (this.customKeyframeHandler != null) {
                    this.customKeyframeHandler.handle(new CustomInstructionKeyframeEvent<>(this.animatable, upTo, this, instruction));
                }
            }
        }
    }

    private Queue<QueuedAnimation> buildAnimationQueue(RawAnimation rawAnimation) {
        Queue<QueuedAnimation> animations = new LinkedList<>();
        boolean error = false;
        for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
            Animation animation = this.animationLookup.apply(stage.animationName());
            if (animation == null) {
                if (this.reportedMissing.add(String.valueOf(stage.animationName()))) {
                    Trace.add("animation", this.label + " " + this.name + " cannot find animation " + stage.animationName());
                }
                error = true;
            } else {
                animations.add(new QueuedAnimation(animation, stage.loopType()));
            }
        }
        return error ? null : animations;
    }

    /** Stand-in for the package-private pause of HOLD_ON_LAST_FRAME. */
    void pause() {
        this.animationState = State.PAUSED;
    }

    /** An animation and the loop type its stage asked for. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {}

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }

    /** Decides each frame what the controller plays; see AnimationState. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(SoundKeyframeEvent<A> event);
    }

    @FunctionalInterface
    public interface CustomKeyframeHandler<A extends GeoAnimatable> {
        void handle(CustomInstructionKeyframeEvent<A> event);
    }
}
