// Stand-in for GeckoLib's software.bernie.geckolib.network.GeckoLibNetwork: only what the mod and the stand-in game call.
package software.bernie.geckolib.network;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

import standin.Trace;

/**
 * Where server-side triggerAnim calls for singleton animatables reach the client. An animatable
 * is found by its sync id (its class name), so only registered ones can be synced. The stand-in's
 * client and server share one JVM: the trigger is handed to the client-side manager at once, and
 * the controller plays it the next time that instance is rendered.
 */
public final class GeckoLibNetwork {
    private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new HashMap<>();

    private GeckoLibNetwork() {}

    public static synchronized void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.put(syncId(animatable), animatable);
    }

    public static synchronized GeoAnimatable getSyncedAnimatable(String syncId) {
        return SYNCED_ANIMATABLES.get(syncId);
    }

    public static String syncId(GeoAnimatable animatable) {
        return animatable.getClass().toString();
    }

    /** The client side of an animation trigger packet. */
    public static void receiveAnimTrigger(String syncId, long instanceId, String controllerName, String animName) {
        GeoAnimatable animatable = getSyncedAnimatable(syncId);
        if (animatable == null) {
            Trace.add("animation", "trigger " + controllerName + " " + animName + " on #" + instanceId
                    + " not delivered: " + syncId + " is not a synced animatable");
            return;
        }
        if (controllerName == null) {
            animatable.getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(animName);
        } else {
            animatable.getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
        }
    }
}
