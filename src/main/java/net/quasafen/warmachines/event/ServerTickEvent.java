/*
 * Declares an empty holder class with a nested, empty event-bus subscriber registered for the
 * dedicated-server side under the warmachines mod id.
 */
package net.quasafen.warmachines.event;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

public class ServerTickEvent {

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.DEDICATED_SERVER)
    public static class ClientForgeEvents {

    }

}
