/*
 * Refills a magazine for the gun in the player's main hand. The server handler for this empty
 * payload asks GunItem for its current magazine and finds the first inventory slot holding that
 * magazine through ServerInventoryUtil. It then sets that stack's magazineCurrentAmmo tag to the
 * magazine's maximum. Nothing changes when no such stack is in the inventory.
 */
package net.quasafen.warmachines.networking.packet.other;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.quasafen.warmachines.util.magazines.CompatibleMagazinesStringToItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class UpdateMagNBTDataC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("update_mag_nbt_data_c2s_packet");

    public UpdateMagNBTDataC2SPacket() {

    }

    /**
     * Reads nothing because the payload has no fields.
     */
    public UpdateMagNBTDataC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    @Override
    public void write(FriendlyByteBuf buf) {

    }

    @Override
    public ResourceLocation id() {
        return ID;
    }

    /**
     * The main hand must hold a GunItem for the cast to succeed.
     */
    public boolean handle (PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack stack = player.getMainHandItem();
            GunItem gunItem = (GunItem) stack.getItem();

            new CompatibleMagazinesStringToItem();

            // Refill the first matching magazine in the inventory to its maximum
            if(ServerInventoryUtil.hasPlayerStackInInventory((ServerPlayer) player, gunItem.getCurrentMagazine())) {
                // The presence check above means the index lookup has a stack to find. Only the
                // first matching slot is refilled: with magazines in slots 5 and 12, slot 5 is
                // topped up.
                ItemStack magazineStack = player.getInventory().getItem(ServerInventoryUtil.getFirstInventoryIndex((ServerPlayer) player, gunItem.getCurrentMagazine()));
                MagazineItem magazineItem = (MagazineItem) magazineStack.getItem();
                CompoundTag tag = magazineStack.getOrCreateTag();
                // A 30-round magazine holding 7 rounds is set to 30.
                tag.putInt("magazineCurrentAmmo", magazineItem.maxAmmoValue);
                // currentAmmoValue is a field on the magazine's Item object, which every stack of
                // that type shares, so it mirrors the tag of whichever stack was refilled last.
                magazineItem.currentAmmoValue = tag.getInt("magazineCurrentAmmo");
            }

        });
        return true;
    }

}
