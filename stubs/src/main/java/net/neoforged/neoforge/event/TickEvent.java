// Stand-in for NeoForge's net.neoforged.neoforge.event.TickEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

/** Posted at the start and the end of each tick (and frame, for RenderTickEvent). */
public abstract class TickEvent extends Event {
    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START,
        END
    }

    /** A client tick, posted on NeoForge.EVENT_BUS. */
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }

    /** A rendered frame, posted on NeoForge.EVENT_BUS. */
    public static class RenderTickEvent extends TickEvent {

        public RenderTickEvent(Phase phase, float renderTickTime) {
            super(phase);
        }
    }
}
