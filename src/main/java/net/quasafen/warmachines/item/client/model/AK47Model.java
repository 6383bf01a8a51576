/*
 * Tells GeckoLib where to find the AK47's geometry, texture and animation files, all in the
 * "warmachines" asset namespace. The animatable argument is ignored, so every AK47 shares the same
 * three resources.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder4.AK47;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AK47Model extends GeoModel<AK47> {
    @Override
    public ResourceLocation getModelResource(AK47 animatable) {
        // This resolves to assets/warmachines/geo/ak47.geo.json in the loaded resources.
        return new ResourceLocation("warmachines", "geo/ak47.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AK47 animatable) {
        return new ResourceLocation("warmachines", "textures/item/ak47.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AK47 animatable) {
        return new ResourceLocation("warmachines", "animations/ak47.animation.json");
    }
}
