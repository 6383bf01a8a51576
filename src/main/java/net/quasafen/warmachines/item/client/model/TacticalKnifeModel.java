/*
 * Tells GeckoLib which geometry, texture and animation files to load for TacticalKnife, all in the
 * "warmachines" namespace. The paths are constant and do not depend on the animatable passed in.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder3.TacticalKnife;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TacticalKnifeModel extends GeoModel<TacticalKnife> {
    @Override
    public ResourceLocation getModelResource(TacticalKnife animatable){
        return new ResourceLocation("warmachines", "geo/tactical_knife.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(TacticalKnife animatable){
        return new ResourceLocation("warmachines", "textures/item/tactical_knife.png");
    }
    @Override
    public ResourceLocation getAnimationResource(TacticalKnife animatable){
        // This resolves to assets/warmachines/animations/tactical_knife.animation.json, the same
        // base name used by the model and texture.
        return new ResourceLocation("warmachines", "animations/tactical_knife.animation.json");
    }
}
