/*
 * Points GeckoLib at the geometry, texture and animation files for AnimatedTestItem. Each method
 * returns a constant "warmachines" location and ignores its argument.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder3.AnimatedTestItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AnimatedTestItemModel extends GeoModel<AnimatedTestItem> {
    @Override
    public ResourceLocation getModelResource(AnimatedTestItem animatable) {
        return new ResourceLocation("warmachines", "geo/animated_test_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AnimatedTestItem animatable) {
        return new ResourceLocation("warmachines", "textures/item/animated_test_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AnimatedTestItem animatable) {
        // This resolves to assets/warmachines/animations/animated_test_item.animation.json.
        return new ResourceLocation("warmachines", "animations/animated_test_item.animation.json");
    }
}
