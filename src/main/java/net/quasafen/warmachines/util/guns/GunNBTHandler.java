/*
 * Writes the starting tag values onto a gun stack. Ammo counts and fire mode start at 0, flags
 * start false except canFireTick, magIsHidden and muzzleFlashHidden, currentMagazine starts as
 * "nothing", and maxInternalAmmoCapacity is copied from the GunItem. The stack's item must be a
 * GunItem, and existing values under these keys are overwritten.
 */
package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class GunNBTHandler {
    public void setDefaultNBTData(ItemStack stack) {
        GunItem gunItem = (GunItem) stack.getItem();
        CompoundTag compoundTag = stack.getOrCreateTag();
        compoundTag.putInt("internalAmmoCapacity", 0);
        compoundTag.putInt("maxAmmoCapacity", 0);
        compoundTag.putInt("internalMagazineAmmoCapacity", 0);
        compoundTag.putInt("maxInternalAmmoCapacity", gunItem.getMaxInternalAmmo());
        compoundTag.putInt("currentFireMode", 0);
        compoundTag.putBoolean("hasMagazineInserted", false);
        compoundTag.putBoolean("isAimingDefault", false);
        compoundTag.putBoolean("isSafetyOn", false);
        compoundTag.putBoolean("canFireTick", true);
        compoundTag.putBoolean("onCooldown", false);
        compoundTag.putBoolean("magIsHidden", true);
        compoundTag.putBoolean("muzzleFlashHidden", true);

        compoundTag.putString("currentMagazine", "nothing");
    }
}
