/*
 * Resolves a gun item's geometry, texture and animation files for GeckoLib under the "warmachines"
 * namespace from paths the GunItem returns. On each custom-animation pass it shows or hides a
 * "muzzle_flash" bone, then hands over to GeckoLib's own handling.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class OneHandedGunModel extends GeoModel<GunItem> {
    @Override
    public ResourceLocation getModelResource(GunItem animatable) {
        return new ResourceLocation("warmachines", animatable.getModelLocation());
    }

    @Override
    public ResourceLocation getTextureResource(GunItem animatable) {
        return new ResourceLocation("warmachines", animatable.getTextureLocation());
    }

    @Override
    public ResourceLocation getAnimationResource(GunItem animatable) {
        return new ResourceLocation("warmachines", animatable.getAnimationLocation());
    }

    @Override
    public void setCustomAnimations(GunItem animatable, long instanceId, AnimationState<GunItem> animationState) {

        // Models without a "muzzle_flash" bone skip the toggle. The flag works one-shot: a set
        // flag shows the bone for this pass and is cleared, so the next pass hides it again unless
        // the flag is set anew.
        if (getBone("muzzle_flash").isPresent()) {
            if (animatable.muzzleFlashTriggered) {
                this.getBone("muzzle_flash").get().setHidden(false);
                animatable.muzzleFlashTriggered = false;
            } else {
                this.getBone("muzzle_flash").get().setHidden(true);
                animatable.muzzleFlashTriggered = false;
            }

        }
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
