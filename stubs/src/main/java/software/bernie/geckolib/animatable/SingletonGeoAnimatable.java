// Stand-in for GeckoLib's software.bernie.geckolib.animatable.SingletonGeoAnimatable: only what the mod and the stand-in game call.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.GeckoLibNetwork;

import standin.Trace;

/** An animatable with one object for many instances (an item), whose animations the server can trigger. */
public interface SingletonGeoAnimatable extends GeoAnimatable {

    /** Lets server-side triggerAnim calls of this animatable reach the client. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibNetwork.registerSyncedAnimatable(animatable);
    }

    /**
     * Plays a triggerable animation (registered with triggerableAnim under animName) on the named
     * controller of the instance with this id; a null controller name means any controller that
     * has it. On the client it is triggered at once; on the server it is recorded (Trace
     * "animation trigger <controller> <anim> on #<id>") and sent to the client.
     */
    default void triggerAnim(Entity relatedEntity, long instanceId, @Nullable String controllerName, String animName) {
        if (relatedEntity.level().isClientSide()) {
            if (controllerName == null) {
                getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(animName);
            } else {
                getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
            }
        } else {
            Trace.add("animation", "trigger " + controllerName + " " + animName + " on #" + instanceId);
            GeckoLibNetwork.receiveAnimTrigger(GeckoLibNetwork.syncId(this), instanceId, controllerName, animName);
        }
    }
}
