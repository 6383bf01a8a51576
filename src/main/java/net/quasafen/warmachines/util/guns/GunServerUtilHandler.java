package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class GunServerUtilHandler {
    /**
     * Reads onCooldown from the main-hand stack. A missing key reads as false.
     */
    public boolean isOnReloadCooldown(ServerPlayer player) {
        assert player != null;
        ItemStack heldItem = player.getMainHandItem();

        CompoundTag tag = heldItem.getOrCreateTag();

        return tag.getBoolean("onCooldown");
    }

    /**
     * True once at least one round is loaded. A missing key reads as 0.
     */
    public boolean isLoaded(ItemStack stack){
        CompoundTag compoundTag = stack.getOrCreateTag();
        int internalAmmoCapacity = compoundTag.getInt("internalAmmoCapacity");
        return internalAmmoCapacity > 0;
    }

    /**
     * A trigger pull sent by the client: fires the gun in the main hand through its own shoot, which
     * makes the ammo, safety and cooldown checks. Anything else in the hand is ignored.
     */
    public void shootHeldGun(ServerPlayer player) {
        if (player.getMainHandItem().getItem() instanceof GunItem gunItem) {
            gunItem.shoot(player.level(), player, InteractionHand.MAIN_HAND);
        }
    }

}
