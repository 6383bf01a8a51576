/*
 * Gives GeckoLib fixed geometry, texture and animation locations for AnimatedTestItemExtender in
 * the "warmachines" namespace. No method reads the animatable argument, so the paths stay the same
 * for every instance.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder3.AnimatedTestItemExtender;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AnimatedTestItemExtenderModel extends GeoModel<AnimatedTestItemExtender> {
    @Override
    public ResourceLocation getModelResource(AnimatedTestItemExtender animatable) {
        return new ResourceLocation("warmachines", "geo/animated_test_item_extender.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AnimatedTestItemExtender animatable) {
        // The texture sits under textures/item, while the model and animation files each sit in a
        // folder of their own.
        return new ResourceLocation("warmachines", "textures/item/animated_test_item_extender.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AnimatedTestItemExtender animatable) {
        return new ResourceLocation("warmachines", "animations/animated_test_item_extender.animation.json");
    }
}
