// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RegisterGuiOverlaysEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.overlay.IGuiOverlay;
import net.neoforged.neoforge.client.gui.overlay.NamedGuiOverlay;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;

/**
 * Mods add HUD overlays, ordered against vanilla's (which are already listed, in their order) or
 * their own. Posted on the mod bus.
 */
public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, NamedGuiOverlay> overlays = new LinkedHashMap<>();
    private final List<ResourceLocation> orderedOverlays = new ArrayList<>();

    /** Stand-in only: the real one is given the manager's map and list; this one starts with vanilla's overlays. */
    public RegisterGuiOverlaysEvent() {
        for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values()) {
            overlays.put(vanilla.id(), vanilla.type());
            orderedOverlays.add(vanilla.id());
        }
    }

    /** Drawn after (over) all others registered so far. */
    public void registerAboveAll(ResourceLocation id, IGuiOverlay overlay) {
        register(id, overlay, orderedOverlays.size());
    }

    private void register(ResourceLocation id, IGuiOverlay overlay, int position) {
        if (overlays.containsKey(id)) {
            throw new IllegalStateException("Overlay already registered: " + id);
        }
        overlays.put(id, new NamedGuiOverlay(id, overlay));
        orderedOverlays.add(position, id);
    }

    /** Stand-in only: every overlay id, vanilla's and the mods', in drawing order. */
    public List<ResourceLocation> getOrderedIds() {
        return List.copyOf(orderedOverlays);
    }

    /** Stand-in only: every overlay, in drawing order (vanilla's are their VanillaGuiOverlay.type()). */
    public List<NamedGuiOverlay> getOverlays() {
        List<NamedGuiOverlay> out = new ArrayList<>();
        for (ResourceLocation id : orderedOverlays) {
            out.add(overlays.get(id));
        }
        return out;
    }
}
