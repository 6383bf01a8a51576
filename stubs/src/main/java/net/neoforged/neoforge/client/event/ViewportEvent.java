// Stand-in for NeoForge's net.neoforged.neoforge.client.event.ViewportEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS while the view of a frame is set up. */
public abstract class ViewportEvent extends Event {

    protected ViewportEvent(GameRenderer renderer, Camera camera, double partialTick) {
    }

    /** The field of view (degrees) for this frame; listeners may change it. */
    public static class ComputeFov extends ViewportEvent {
        private final boolean usedConfiguredFov;
        private double fov;

        public ComputeFov(GameRenderer renderer, Camera camera, double renderPartialTicks, double fov, boolean usedConfiguredFov) {
            super(renderer, camera, renderPartialTicks);
            this.usedConfiguredFov = usedConfiguredFov;
            this.fov = fov;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }

        /** Whether the FOV started from the options' FOV setting (true for the world view, false for the hand). */
        public boolean usedConfiguredFov() {
            return usedConfiguredFov;
        }
    }
}
