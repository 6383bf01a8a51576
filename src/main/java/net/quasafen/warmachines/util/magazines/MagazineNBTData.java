package net.quasafen.warmachines.util.magazines;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MagazineNBTData {
    /**
     * Does anything only when the main hand holds a gun and the player has that gun's current
     * magazine somewhere in the inventory. It then fills the first compatible magazine found to
     * the given magazine's maxAmmoValue.
     */
    public void setDefaultMagData(ItemStack magazineStack, Player player) {
        // The assert is checked only when assertions are enabled. Otherwise a null player fails at
        // getMainHandItem.
        assert player != null;
        ItemStack stackInHand = player.getMainHandItem();
        if (!(stackInHand.getItem() instanceof GunItem gunItem)) return;

        // player is cast to ServerPlayer, so this must be called with a server-side player.
        if (ServerInventoryUtil.hasPlayerStackInInventory((ServerPlayer) player, gunItem.getCurrentMagazine())) {

            MagazineItem magazineItem = (MagazineItem) magazineStack.getItem();
            int magazineSlot = ServerInventoryUtil.getFirstMagazineInventoryIndex((ServerPlayer) player, gunItem.getCompatibleMagazines());

            ItemStack stackInSlot = player.getInventory().getItem(magazineSlot);
            CompoundTag nbt = stackInSlot.getOrCreateTag();

            // For example, with maxAmmoValue 30 the slot's tag gets magazineCurrentAmmo 30, and
            // currentAmmoValue on the item is set to 30 as well.
            nbt.putInt("magazineCurrentAmmo", magazineItem.maxAmmoValue);
            magazineItem.currentAmmoValue = nbt.getInt("magazineCurrentAmmo");
        }
    }
}
