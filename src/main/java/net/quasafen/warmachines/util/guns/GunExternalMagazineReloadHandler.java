/*
 * Keeps the NBT of a gun that takes detachable magazines. The gun's internalAmmoCapacity and
 * maxAmmoCapacity are filled from the first loaded compatible magazine in the inventory, lowered
 * by one per shot or set to zero, and hasMagazineInserted is toggled alongside them. The loading
 * methods need a GunItem in the main hand. They first check the inventory for that GunItem's
 * current magazine, which ServerInventoryUtil.hasMagazineStackInInventory sets, so that check has
 * to run before them.
 */
package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GunExternalMagazineReloadHandler {
    public boolean hasMagazineInserted(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();

        return compoundTag.getBoolean("hasMagazineInserted");
    }

    /**
     * Never goes below zero. At 0 the tag is left untouched and 0 is returned; at 5 it stores and
     * returns 4.
     */
    public int subtractAmmo(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        int subtractableAmmoCapacity = compoundTag.getInt("internalAmmoCapacity");

        if (subtractableAmmoCapacity > 0) {
            subtractableAmmoCapacity--;
            compoundTag.putInt("internalAmmoCapacity", subtractableAmmoCapacity);
        }

        return subtractableAmmoCapacity;
    }

    public void setInternalAmmoCapacityZero(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        compoundTag.putInt("internalAmmoCapacity", 0);
    }

    /**
     * Nothing is written when the current magazine item is absent. Otherwise the slot read is the
     * first loaded compatible magazine, which can be another compatible type than the current one,
     * and the gun's count becomes whatever transferDataFromMagToGun returns for that stack.
     */
    public void setInternalAmmoCapacityMag(ItemStack stack, ServerPlayer player) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        ItemStack heldItem = player.getMainHandItem();
        GunItem gunItem = (GunItem) heldItem.getItem();

        if (ServerInventoryUtil.hasPlayerStackInInventory(player, gunItem.getCurrentMagazine())) {
            ItemStack itemStack = player
                    .getInventory()
                    .getItem(ServerInventoryUtil
                            .getFirstMagazineInventoryIndex(player, gunItem.getCompatibleMagazines()));

            MagazineItem magazineItem = (MagazineItem) itemStack.getItem();

            compoundTag.putInt("internalAmmoCapacity", magazineItem.transferDataFromMagToGun(itemStack, player));
        }
    }

    public void setMaxInternalAmmoCapacityZero(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        compoundTag.putInt("maxAmmoCapacity", 0);
    }

    /**
     * Uses the same presence check and slot choice as setInternalAmmoCapacityMag, but stores the
     * magazine item's getMaxAmmoValue as the gun's limit.
     */
    public void setMaxInternalAmmoCapacityMag(ItemStack stack, ServerPlayer player) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        assert player != null;
        ItemStack heldItem = player.getMainHandItem();
        GunItem gunItem = (GunItem) heldItem.getItem();

        if (ServerInventoryUtil.hasPlayerStackInInventory(player, gunItem.getCurrentMagazine())) {
            ItemStack itemStack = player
                    .getInventory()
                    .getItem(ServerInventoryUtil
                            .getFirstMagazineInventoryIndex(player, gunItem.getCompatibleMagazines()));

            MagazineItem magazineItem = (MagazineItem) itemStack.getItem();

            compoundTag.putInt("maxAmmoCapacity", magazineItem.getMaxAmmoValue());
        }
    }

    public void setMagazineInserted(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        compoundTag.putBoolean("hasMagazineInserted", true);
    }

    public void setMagazineNotInserted(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        compoundTag.putBoolean("hasMagazineInserted", false);
    }
}
