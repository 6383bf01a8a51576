// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher: only what the mod and the stand-in game call.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.jetbrains.annotations.Nullable;

/**
 * Finds the renderer for an entity: the player renderer for client players, else the renderer made
 * for the entity's type from the providers registered in EntityRenderersEvent.RegisterRenderers.
 */
public class EntityRenderDispatcher {
    private final ItemRenderer itemRenderer;
    private final Font font;
    private final PlayerRenderer playerRenderer;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** Stand-in only: the real one takes the texture manager, block renderers, models and options. */
    public EntityRenderDispatcher(ItemRenderer itemRenderer, Font font) {
        this.itemRenderer = itemRenderer;
        this.font = font;
        this.playerRenderer = new PlayerRenderer(context(), false);
    }

    private EntityRendererProvider.Context context() {
        return new EntityRendererProvider.Context(this, itemRenderer, font);
    }

    /**
     * Stand-in only: makes a renderer with each provider (the real client does this when its
     * resources load, from the registered providers).
     */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
        EntityRendererProvider.Context context = context();
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> e : providers.entrySet()) {
            renderers.put(e.getKey(), e.getValue().create(context));
        }
    }

    /** The renderer for that entity; null for a type without one. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer) {
            return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        }
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }
}
