/*
 * Handles a client's musket reload request on the server. The packet carries no data, so decoding
 * and encoding do nothing, and all the work is in handle. That method checks the main-hand item
 * and the item cooldown, then fills the internal magazine through
 * GunInternalMagazineReloadHandler, takes one bullet from the inventory and cocks the musket
 * through the stack's NBT.
 */
package net.quasafen.warmachines.networking.packet.reload;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.custom.MusketItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class MusketReloadFromInternalAmmoC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("musket_reload_from_internal_ammo_c2s_packet");

    /**
     * No fields, so this and the buffer constructor build the same empty payload.
     */
    public MusketReloadFromInternalAmmoC2SPacket() {}

    /**
     * Reads nothing from the buffer, which matches write and toBytes writing nothing.
     */
    public MusketReloadFromInternalAmmoC2SPacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        // The work is queued on the context's work handler, not run on the network thread, because
        // it changes the player's inventory, cooldowns and item NBT.
        context.workHandler().execute(() -> {
            // Throws if the context has no player, so everything below can assume a player.
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            Item item = heldItem.getItem();

            if (item instanceof MusketItem gunItem) {
                // The tag is fetched or created up front, so the later putBoolean writes into the
                // held stack's tag.
                CompoundTag tag = heldItem.getOrCreateTag();
                if (!player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                    // The reload cooldown starts before any ammo changes, so a second request
                    // during it takes the "Reload cooldown" branch and loads nothing.
                    player.getCooldowns().addCooldown(item, gunItem.getReloadCooldown());

                    GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
                    // The single-shot capacity is set before the maximum capacity, and both run
                    // before the bullet is removed. The casts to ServerPlayer hold because this
                    // runs on the server.
                    gunInternalMagazineReloadHandler.setSingleShotInternalMagazineAmmoCapacityMag(heldItem, (ServerPlayer) player);
                    gunInternalMagazineReloadHandler.setMaxInternalMagazineAmmoCapacityMag(heldItem, (ServerPlayer) player);

                    // Consume the ammo
                    ServerInventoryUtil.removeBulletItemFromInventory(gunItem.getBullet(), (ServerPlayer) player, 1);
                    // Marks the musket as cocked once it is loaded.
                    tag.putBoolean("isCocked", true);
                }
                else {
                    player.sendSystemMessage(Component.literal("Reload cooldown"));
                }
            } else {
                player.sendSystemMessage(Component.literal("Not holding a gun"));
            }
        });
        return true;
    }
}
