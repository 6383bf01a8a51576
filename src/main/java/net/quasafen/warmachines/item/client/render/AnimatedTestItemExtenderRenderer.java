/*
 * Draws the animated test extender item with GeckoLib's item renderer and its own model. It
 * implements IRenderPlayerArms so that arm settings are ignored and hand rendering is always
 * refused.
 */
package net.quasafen.warmachines.item.client.render;

import net.quasafen.warmachines.item.client.IRenderPlayerArms;
import net.quasafen.warmachines.item.client.model.AnimatedTestItemExtenderModel;
import net.quasafen.warmachines.item.custom.TestFolder3.AnimatedTestItemExtender;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AnimatedTestItemExtenderRenderer extends GeoItemRenderer<AnimatedTestItemExtender> implements IRenderPlayerArms {
    public AnimatedTestItemExtenderRenderer() {
        super(new AnimatedTestItemExtenderModel());
    }

    /**
     * Empty body: the requested arm setting is neither stored nor applied.
     */
    @Override
    public void setRenderArms(boolean renderArms) {
    }

    /**
     * Returns false for every pair of stacks and every hand.
     */
    @Override
    public boolean shouldAllowHandRender(ItemStack mainhand, ItemStack offhand, InteractionHand renderingHand) {
        return false;
    }
}
