package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GunUtilitiesHandler {
    /**
     * Casts the main-hand item to GunItem, so call this only while a gun is held. It marks the
     * gun's currentItemStack with canFireTick and then clears currentItemStack, so a later call
     * does not touch the same stack again.
     */
    public void onPlayerSwitchItem(ServerPlayer user) {
        // Get the gun item instance
        ItemStack itemStack = user.getMainHandItem(); // Assuming the gun is held in the main hand
        GunItem gunItem = (GunItem) itemStack.getItem();

        // Check if the user is not null and the gun's current item stack is not null
        if (user != null && gunItem.currentItemStack != null) {
            CompoundTag nbt = gunItem.currentItemStack.getOrCreateTag();
            nbt.putBoolean("canFireTick", true); // Set canFireTick to true
        }
        user = null;
        gunItem.currentItemStack = null;  // Reset currentItemStack immediately after using it
    }

}
