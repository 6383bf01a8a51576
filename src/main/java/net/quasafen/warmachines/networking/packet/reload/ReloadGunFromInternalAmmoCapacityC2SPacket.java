/*
 * Reloads a gun with an internal magazine by drawing loose rounds from the player's inventory. The
 * packet has no data; handle runs on the work handler and checks that the main-hand item is a
 * GunItem that is off cooldown. It then starts the reload cooldown, runs ammoCalculations and
 * plays the gun's reload animation. ammoCalculations gets the number of rounds to remove from
 * ammoAmount and loads the magazine through GunInternalMagazineReloadHandler.
 */
package net.quasafen.warmachines.networking.packet.reload;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class ReloadGunFromInternalAmmoCapacityC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("reload_gun_from_internal_ammo_capacity_c2s_packet");

    public ReloadGunFromInternalAmmoCapacityC2SPacket() {}

    public ReloadGunFromInternalAmmoCapacityC2SPacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}
    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        // Queued on the work handler so inventory and NBT changes are made outside the network
        // thread.
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            // The level is cast to ServerLevel because animatedReload below takes it.
            ServerLevel level = (ServerLevel) player.level();
            ItemStack heldItem = player.getMainHandItem();
            Item item = heldItem.getItem();

            if (item instanceof GunItem gunItem) {
                // Makes sure the stack has a tag before the reload handler reads and writes
                // magazine values on it.
                heldItem.getOrCreateTag();
                if (!player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                    // The cooldown is set first, so repeated requests are refused with "Reload
                    // cooldown" until it ends.
                    player.getCooldowns().addCooldown(item, gunItem.getReloadCooldown());

                    ammoCalculations((ServerPlayer) player, heldItem); // Ammo calculations
                    // The animation runs after the ammo values and inventory have already changed.
                    gunItem.animatedReload(level, player);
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

    /**
     * Returns how many rounds this reload should take from the inventory: the free space in the
     * magazine, capped by the bullets the player carries. For example, max 5, current 2 and 10
     * bullets held gives 5 − 2 = 3; with only 1 bullet held the result is 1.
     */
    private int ammoAmount(ServerPlayer player, ItemStack heldItem) {
        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        GunItem gunItem = (GunItem) heldItem.getItem();

        int ammoInPlayerInventory = ServerInventoryUtil.getItemCountInPlayerInventory(player, gunItem.getBullet());
        int currentAmmo = gunInternalMagazineReloadHandler.getRemainingAmmo(heldItem);
        int maxAmmo = gunInternalMagazineReloadHandler.getMaxAmmo(heldItem);
        int ammoNeeded = maxAmmo - currentAmmo;

        // The cap keeps the count from exceeding what the inventory holds. If the inventory holds
        // zero bullets, the result is 0.
        if(ammoNeeded > ammoInPlayerInventory)
        {
            ammoNeeded = ammoInPlayerInventory;
        }

        return ammoNeeded;
    }

    private void ammoCalculations(ServerPlayer player, ItemStack heldItem)
    {
        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        GunItem gunItem = (GunItem) heldItem.getItem();

        // The max capacity is written first, so on the first load (max still 0) the count is
        // taken against the gun's real capacity. The count is read before the rounds are loaded,
        // so it reflects the magazine before this reload.
        gunInternalMagazineReloadHandler.setMaxInternalMagazineAmmoCapacityMag(heldItem, player);
        int ammoNeeded = ammoAmount(player, heldItem);

        // Loads the magazine after ammoNeeded has been taken, and the inventory is debited by that
        // earlier count.
        gunInternalMagazineReloadHandler.setInternalMagazineAmmoCapacityMag(heldItem, player);
        ServerInventoryUtil.removeBulletItemFromInventory(gunItem.getBullet(), player, ammoNeeded);
    }
}
