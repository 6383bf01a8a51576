/*
 * Advances the fire mode of the gun in the player's main hand and refreshes two display flags in
 * its tag. The server handler for this empty payload cycles the mode through GunItem. It then sets
 * magIsHidden from whether a magazine is inserted and whether the item is on the player's cooldown
 * list. Finally it sets isSafetyOn when the new mode is SAFE.
 */
package net.quasafen.warmachines.networking.packet.firemode;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.util.guns.GunExternalMagazineReloadHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class ChangeFireModeC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("change_fire_mode_c2s_packet");

    public ChangeFireModeC2SPacket() {
    }
    public ChangeFireModeC2SPacket(FriendlyByteBuf buf) {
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
     * The main hand must hold a GunItem, because the cast runs without a type check.
     */
    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            GunItem gunItem = (GunItem) heldItem.getItem();
            Item item = heldItem.getItem();
            // Cycles first, so the SAFE test at the end sees the new mode.
            gunItem.cycleFiringMode(heldItem, (ServerPlayer) player);
            gunItem.getCurrentFiringMode(heldItem);

            CompoundTag tag = heldItem.getOrCreateTag();

            // The magazine is only hidden when none is inserted and the gun is not on cooldown
            GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();
            if(gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem) && !player.getCooldowns().isOnCooldown(item)) {
                tag.putBoolean("magIsHidden", false);
            } else if(gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem) && player.getCooldowns().isOnCooldown(item)) {
                tag.putBoolean("magIsHidden", false);
            } else if(!gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem) && player.getCooldowns().isOnCooldown(item)) {
                tag.putBoolean("magIsHidden", false);
            } else {
                tag.putBoolean("magIsHidden", true);
            }

            // Recomputed on every cycle, so leaving SAFE clears the flag just as entering SAFE
            // sets it.
            tag.putBoolean("isSafetyOn", gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.SAFE);
        });
        return true;
    }
}
