/*
 * Client-side reads of gun stack tags. Reload cooldown is the onCooldown flag of whatever the main
 * hand holds, and a stack is loaded when internalAmmoCapacity is above zero. Missing keys read as
 * false and 0.
 */
package net.quasafen.warmachines.util.guns;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GunClientUtilHandler {
    public boolean isOnReloadCooldown(Player player) {
        assert player != null;
        ItemStack heldItem = player.getMainHandItem();

        CompoundTag tag = heldItem.getOrCreateTag();

        return tag.getBoolean("onCooldown");
    }

    public boolean isLoaded(ItemStack stack){
        CompoundTag compoundTag = stack.getOrCreateTag();
        int internalAmmoCapacity = compoundTag.getInt("internalAmmoCapacity");
        return internalAmmoCapacity > 0;
    }

}
