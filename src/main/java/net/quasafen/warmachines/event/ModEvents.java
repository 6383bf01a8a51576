/*
 * Declares ReloadEvent, an empty Event subclass that carries no data, nested in ModEvents.
 */
package net.quasafen.warmachines.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "warmachines", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    public static class ReloadEvent extends Event {

    }
}
