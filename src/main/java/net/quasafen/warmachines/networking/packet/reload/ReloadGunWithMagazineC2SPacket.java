/*
 * Toggles an external magazine in the held gun, changing only the gun's NBT through
 * GunExternalMagazineReloadHandler. If a magazine is marked as inserted, it clears that flag,
 * zeroes both ammo capacities and sets currentMagazine to "nothing". Otherwise it checks that the
 * player carries the gun's current magazine item. It then marks it inserted, fills both capacities
 * and stores the magazine's model identifier in currentMagazine. The inventory is only checked,
 * never changed. The cooldown is read from an "onCooldown" NBT boolean rather than from the item
 * cooldown tracker.
 */
package net.quasafen.warmachines.networking.packet.reload;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.quasafen.warmachines.util.guns.GunExternalMagazineReloadHandler;
import net.quasafen.warmachines.util.magazines.CompatibleMagazinesStringToItem;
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

public class ReloadGunWithMagazineC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("reload_gun_with_magazine_c2s_packet");

    public ReloadGunWithMagazineC2SPacket() {}

    public ReloadGunWithMagazineC2SPacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}
    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        // Runs on the work handler because it writes to the held stack's NBT.
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            Item item = heldItem.getItem();
            // Any other main-hand item only gets the "Not holding a gun" message.
            if (item instanceof GunItem gunItem) {
                // The tag is created here if missing, so the getBoolean("onCooldown") reads below
                // return false for a fresh stack.
                CompoundTag tag = heldItem.getOrCreateTag();

                GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();

                CompatibleMagazinesStringToItem compatibleMagazinesStringToItem = new CompatibleMagazinesStringToItem();


                if(gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem))
                {
                    if(!tag.getBoolean("onCooldown")) {
                        // Unloading resets both the current and the maximum capacity to zero, so
                        // the gun reads as empty until a magazine is inserted again.
                        gunExternalMagazineReloadHandler.setMagazineNotInserted(heldItem);

                        gunExternalMagazineReloadHandler.setInternalAmmoCapacityZero(heldItem);
                        gunExternalMagazineReloadHandler.setMaxInternalAmmoCapacityZero(heldItem);

                        // "nothing" is stored as the currentMagazine value when no magazine is
                        // inserted.
                        tag.putString("currentMagazine", "nothing");
                    }
                    else {
                        player.sendSystemMessage(Component.literal("Reload cooldown"));
                    }
                }
                else
                {
                    // Only the item returned by getCurrentMagazine is checked; other compatible
                    // magazines do not count for this path.
                    if(ServerInventoryUtil.hasPlayerStackInInventory((ServerPlayer) player, gunItem.getCurrentMagazine()))
                    {
                        if(!tag.getBoolean("onCooldown")) {
                            gunExternalMagazineReloadHandler.setMagazineInserted(heldItem);
                            // The current capacity is set before the maximum capacity, and both
                            // take the player as an argument.
                            gunExternalMagazineReloadHandler.setInternalAmmoCapacityMag(heldItem, (ServerPlayer) player);
                            gunExternalMagazineReloadHandler.setMaxInternalAmmoCapacityMag(heldItem, (ServerPlayer) player);
                            // Assumes the gun's current magazine is a MagazineItem; any other item
                            // type throws ClassCastException here.
                            MagazineItem magazineItem = (MagazineItem) gunItem.getCurrentMagazine();
                            // Stores the model identifier of the inserted magazine in
                            // currentMagazine.
                            tag.putString("currentMagazine", magazineItem.getModelIdentifierTag());
                        }
                        else {
                            player.sendSystemMessage(Component.literal("Reload cooldown"));
                        }
                    }
                    else
                    {
                        player.sendSystemMessage(Component.literal("Required magazine not found in inventory"));
                    }
                }
            } else {
                player.sendSystemMessage(Component.literal("Not holding a gun"));
            }
        });
        return true;
    }
}
