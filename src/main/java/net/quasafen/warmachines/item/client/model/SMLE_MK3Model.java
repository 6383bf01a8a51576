/*
 * Gives GeckoLib the fixed geometry, texture and animation locations for SMLE_MK3 in the
 * "warmachines" namespace. Because the argument is unused, every instance draws from the same
 * files.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.custom.TestFolder4.SMLE_MK3;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SMLE_MK3Model extends GeoModel<SMLE_MK3> {
    @Override
    public ResourceLocation getModelResource(SMLE_MK3 animatable){
        return new ResourceLocation("warmachines", "geo/smle_mk3.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(SMLE_MK3 animatable){
        // This texture path keeps its .png extension and lives under textures/item.
        return new ResourceLocation("warmachines", "textures/item/smle_mk3.png");
    }
    @Override
    public ResourceLocation getAnimationResource(SMLE_MK3 animatable){
        return new ResourceLocation("warmachines", "animations/smle_mk3.animation.json");
    }
}
