/*
 * Lets an item turn arm rendering on or off and decide whether the hand is drawn when the held
 * stack changes.
 */
package net.quasafen.warmachines.item.client;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public interface IRenderPlayerArms {
    public void setRenderArms(boolean renderArms);

    public boolean shouldAllowHandRender(ItemStack oldItem, ItemStack newItem, InteractionHand hand);
}
