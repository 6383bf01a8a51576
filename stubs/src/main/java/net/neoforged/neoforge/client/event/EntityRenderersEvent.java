// Stand-in for NeoForge's net.neoforged.neoforge.client.event.EntityRenderersEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Entity renderer set-up, posted on the mod bus. */
public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    protected EntityRenderersEvent() {}

    /** Mods give the renderer provider for their entity types. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

        /** Stand-in only: the real one is made by the client with its internal tables. */
        public RegisterRenderers() {}

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                                                              EntityRendererProvider<T> entityRendererProvider) {
            renderers.put(entityType, entityRendererProvider);
        }

        /** Stand-in only: each registered type with its provider (for EntityRenderDispatcher.createRenderers). */
        public Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() {
            return Map.copyOf(renderers);
        }
    }
}
