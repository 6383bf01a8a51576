/*
 * Maps the M1911 to its GeckoLib geometry, texture and animation files in the "warmachines"
 * namespace. Every method ignores its argument and returns one fixed path.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder4.M1911;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class M1911Model extends GeoModel<M1911> {
    @Override
    public ResourceLocation getModelResource(M1911 animatable){
        return new ResourceLocation("warmachines", "geo/m1911.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(M1911 animatable){
        return new ResourceLocation("warmachines", "textures/item/m1911.png");
    }
    @Override
    public ResourceLocation getAnimationResource(M1911 animatable){
        // This resolves to assets/warmachines/animations/m1911.animation.json.
        return new ResourceLocation("warmachines", "animations/m1911.animation.json");
    }
}
