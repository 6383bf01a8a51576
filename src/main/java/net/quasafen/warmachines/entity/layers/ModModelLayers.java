/*
 * Identifies the model layer for the bullet entity, named bullet_entity_layer under the
 * warmachines namespace.
 */
package net.quasafen.warmachines.entity.layers;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation BULLET_ENTITY_LAYER = new ModelLayerLocation(
            new ResourceLocation("warmachines", "bullet_entity_layer"), "bullet_entity_layer");
}
