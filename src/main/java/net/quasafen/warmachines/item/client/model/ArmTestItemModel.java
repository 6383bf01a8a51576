/*
 * Points GeckoLib at the arm test item's geometry, texture and animation files in the warmachines
 * namespace. The renderer builds one model, and every instance gets the same three paths.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.ArmTestItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ArmTestItemModel extends GeoModel<ArmTestItem> {
    @Override
    public ResourceLocation getModelResource(ArmTestItem animatable) {
        return new ResourceLocation("warmachines", "geo/arm_test_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ArmTestItem animatable) {
        return new ResourceLocation("warmachines", "textures/item/arm_test_item.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ArmTestItem animatable) {
        return new ResourceLocation("warmachines", "animations/arm_test_item.animation.json");
    }
}
