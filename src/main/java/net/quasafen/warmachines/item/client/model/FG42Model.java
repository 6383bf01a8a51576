/*
 * Supplies GeckoLib with the FG42's model, texture and animation locations in the "warmachines"
 * namespace. All three are constant, so each FG42 renders from the same files.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder1.FG42;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FG42Model extends GeoModel<FG42> {
    @Override
    public ResourceLocation getModelResource(FG42 animatable){
        // This resolves to assets/warmachines/geo/fg42.geo.json.
        return new ResourceLocation("warmachines", "geo/fg42.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(FG42 animatable){
        return new ResourceLocation("warmachines", "textures/item/fg42.png");
    }
    @Override
    public ResourceLocation getAnimationResource(FG42 animatable){
        return new ResourceLocation("warmachines", "animations/fg42.animation.json");
    }

}
