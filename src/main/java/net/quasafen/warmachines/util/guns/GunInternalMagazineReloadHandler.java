/*
 * Keeps ammo counts in a gun stack's NBT for guns loaded from loose bullets. internalAmmoCapacity
 * holds the rounds loaded and maxAmmoCapacity the limit, and a missing key counts as 0. The
 * loading methods write only when the held GunItem's bullet is somewhere in the inventory, and
 * they need a GunItem in the main hand. ammoAmount reads maxAmmoCapacity from the tag, so
 * setMaxInternalMagazineAmmoCapacityMag has to run first for partial refills to be sized against
 * the real limit.
 */
package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GunInternalMagazineReloadHandler {
    /**
     * A fresh stack, with both counts at 0, is not full; 6 of 6 is.
     */
    public boolean isInternalMagazineFullyLoaded(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        int internalMagazineAmmoCapacity = compoundTag.getInt("internalAmmoCapacity");
        int maxInternalMagazineAmmoCapacity = compoundTag.getInt("maxAmmoCapacity");
        
        return internalMagazineAmmoCapacity == maxInternalMagazineAmmoCapacity && maxInternalMagazineAmmoCapacity != 0;
    }

    public boolean isInternalMagazineLoaded(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        int internalMagazineAmmoCapacity = compoundTag.getInt("internalAmmoCapacity");
        return internalMagazineAmmoCapacity > 0;
    }

    /**
     * Stops at zero and returns the new count, or 0 unchanged when already empty.
     */
    public int subtractInternalMagazineAmmo(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        int subtractableMagazineAmmoCapacity = compoundTag.getInt("internalAmmoCapacity");

        if (subtractableMagazineAmmoCapacity > 0) {
            subtractableMagazineAmmoCapacity--;
            compoundTag.putInt("internalAmmoCapacity", subtractableMagazineAmmoCapacity);
        }

        return subtractableMagazineAmmoCapacity;
    }

    public void setInternalMagazineAmmoCapacityZero(ItemStack stack) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        compoundTag.putInt("internalAmmoCapacity", 0);
    }

    /**
     * The current count comes from the main hand item, while the refill is sized from stack's own
     * tag; the sum is written to stack. With a limit of 6, 2 loaded and 10 bullets: refill 4,
     * total 6. With 3 bullets: refill 3, total 5.
     */
    public void setInternalMagazineAmmoCapacityMag(ItemStack stack, ServerPlayer player) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        ItemStack heldItem = player.getMainHandItem();
        GunItem gunItem = (GunItem) heldItem.getItem();
        Item bulletItem = gunItem.getBullet();

        if (ServerInventoryUtil.hasPlayerStackInInventory(player, bulletItem)) {
            int currentAmmoInGun = getRemainingAmmo(heldItem);
            getMaxAmmo(heldItem);
            int totalAmmo = currentAmmoInGun + ammoAmount(player, stack);

            compoundTag.putInt("internalAmmoCapacity", totalAmmo);
        }
    }

    /**
     * Ignores the loaded count and the number of bullets. If any bullet is present, the count
     * jumps straight to the gun's getMaxInternalAmmo.
     */
    public void setSingleShotInternalMagazineAmmoCapacityMag(ItemStack stack, ServerPlayer player) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        ItemStack heldItem = player.getMainHandItem();
        GunItem gunItem = (GunItem) heldItem.getItem();
        Item bulletItem = gunItem.getBullet();

        if (ServerInventoryUtil.hasPlayerStackInInventory(player, bulletItem)) {
            compoundTag.putInt("internalAmmoCapacity", gunItem.getMaxInternalAmmo());
        }
    }

    /**
     * With no bullet present, the tag keeps its previous maxAmmoCapacity.
     */
    public void setMaxInternalMagazineAmmoCapacityMag(ItemStack stack, ServerPlayer player) {
        CompoundTag compoundTag = stack.getOrCreateTag();
        ItemStack heldItem = player.getMainHandItem();
        GunItem gunItem = (GunItem) heldItem.getItem();

        if (ServerInventoryUtil.hasPlayerStackInInventory(player, gunItem.getBullet())) {
            compoundTag.putInt("maxAmmoCapacity", gunItem.getMaxInternalAmmo());
        }
    }

    private int ammoAmount(ServerPlayer player, ItemStack heldItem){
        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        GunItem gunItem = (GunItem) heldItem.getItem();
        int ammoInPlayerInventory = ServerInventoryUtil.getItemCountInPlayerInventory(player, gunItem.getBullet());
        int currentAmmo = gunInternalMagazineReloadHandler.getRemainingAmmo(heldItem);
        int maxAmmo = gunInternalMagazineReloadHandler.getMaxAmmo(heldItem);
        int ammoNeeded = maxAmmo - currentAmmo;

        // First caps the shortfall at the bullets on hand: with a limit of 6, 0 loaded and 2
        // bullets, it gives 2. Otherwise an empty gun gets the gun's getMaxInternalAmmo instead of
        // the tag's limit, which matters when the tag's limit is still 0.
        if (ammoNeeded > ammoInPlayerInventory){
            ammoNeeded = ammoInPlayerInventory;
        } else if (currentAmmo == 0){
            ammoNeeded = gunItem.getMaxInternalAmmo();
        }

        return ammoNeeded;
    }

    public int getRemainingAmmo(ItemStack stack){
        CompoundTag compoundTag = stack.getOrCreateTag();
        return compoundTag.getInt("internalAmmoCapacity");
    }

    public int getMaxAmmo(ItemStack stack){
        CompoundTag compoundTag = stack.getOrCreateTag();
        return compoundTag.getInt("maxAmmoCapacity");
    }

    /**
     * The limit minus the loaded count: 2 of 6 gives 4, and 7 of 6 gives -1.
     */
    public int amountOfAmmoToRemoveFromInventory(ItemStack stack){
        int currentAmmo = getRemainingAmmo(stack);
        int maxAmmo = getMaxAmmo(stack);
        return maxAmmo - currentAmmo;
    }
}
