// Stand-in for NeoForge's net.neoforged.neoforge.common.NeoForge: only what the mod and the stand-in game call.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /** The game event bus (Mod.EventBusSubscriber.Bus.FORGE). */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
