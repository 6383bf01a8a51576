/*
 * Resolves a gun item's geometry, texture and animation under the "warmachines" namespace, the
 * same way as the one-handed model. Each custom-animation pass records the AnimationState, touches
 * the local player's main-hand stack tag and applies the one-shot muzzle flash toggle before
 * delegating to GeckoLib. getAnimationState returns whatever the latest pass stored.
 */
package net.quasafen.warmachines.item.client.model;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Two-handed counterpart of OneHandedGunModel. It also keeps the latest animation state for
 * getAnimationState.
 */
public class TwoHandedGunModel extends GeoModel<GunItem> {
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
    /**
     * Null until setCustomAnimations first runs; each later pass overwrites it.
     */
    private AnimationState<GunItem> animationState;
    public boolean muzzleFlashIsOnCooldown = false;
    @Override
    public void setCustomAnimations(GunItem animatable, long instanceId, AnimationState<GunItem> animationState) {
        this.animationState = animationState;

        // Requires a local player, whose main-hand stack gets an empty tag attached by
        // getOrCreateTag if it has none.
        Player player = Minecraft.getInstance().player;
        ItemStack stack = player.getMainHandItem();
        stack.getOrCreateTag();

        // A set flag shows the flash for this pass only, since both branches clear it.
        if (getBone("muzzle_flash").isPresent()) {
            if (animatable.muzzleFlashTriggered) {

                int randomBreak = RandomSource.createNewThreadLocalInstance().nextInt(1);
                this.getBone("muzzle_flash").get().setHidden(false);
                animatable.muzzleFlashTriggered = false;
            } else {
                this.getBone("muzzle_flash").get().setHidden(true);
                animatable.muzzleFlashTriggered = false;
            }

        }

        super.setCustomAnimations(animatable, instanceId, animationState);
    }
    public AnimationState<GunItem> getAnimationState() {
        return animationState;
    }



}
