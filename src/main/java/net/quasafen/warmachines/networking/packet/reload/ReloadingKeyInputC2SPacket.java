/*
 * Handles the reload key for guns that require a magazine, either unloading the inserted magazine
 * back to the inventory or loading one from it. The packet carries no data. handle runs on the
 * work handler and acts only when the main-hand GunItem is off cooldown and requires a magazine;
 * otherwise it does nothing and sends no message. Unloading turns the stored currentMagazine
 * string back into an item with CompatibleMagazinesStringToItem, returns it to the inventory and
 * clears the gun's magazine state. Loading stores the magazine identifier, fills the gun's
 * capacities from the magazine and then removes the magazine from the inventory. Each branch
 * starts its own cooldown and animation.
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class ReloadingKeyInputC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("reloading_key_input_c2s_packet");

    public ReloadingKeyInputC2SPacket() {}

    public ReloadingKeyInputC2SPacket(FriendlyByteBuf buf) {}
    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}
    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        // Queued on the work handler since it changes inventory, cooldowns and item NBT.
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ServerLevel level = (ServerLevel) player.level();
            ItemStack heldItem = player.getMainHandItem();
            Item item = heldItem.getItem();

            if(item instanceof GunItem gunItem)
            {
                GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();

                CompoundTag tag = heldItem.getOrCreateTag();

                CompatibleMagazinesStringToItem compatibleMagazinesStringToItem = new CompatibleMagazinesStringToItem();

                // A gun on cooldown, or one that does not require a magazine, falls through
                // silently; only non-gun items get a message.
                if(player != null && !player.getCooldowns().isOnCooldown(item) && gunItem.isRequiresMagazine()) {
                    if (gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem)) {
                        // Unloading uses the gun's unload cooldown, not its reload cooldown.
                        player.getCooldowns().addCooldown(item, gunItem.getUnloadCooldown());
                        // The magazine item is resolved from the stored name before any state is
                        // cleared, since the name is the only record of which magazine was
                        // inserted.
                        Item requiredMagazine = compatibleMagazinesStringToItem.getCurrentMagazine(tag.getString("currentMagazine"));

                        // Returns the magazine to the inventory while the gun still has its ammo
                        // counts and inserted flag. The three calls below clear them only after
                        // this.
                        ServerInventoryUtil.addMagazineToInventoryWithUpdatedData(requiredMagazine, (ServerPlayer) player);
                        gunExternalMagazineReloadHandler.setMagazineNotInserted(heldItem);
                        gunExternalMagazineReloadHandler.setInternalAmmoCapacityZero(heldItem);
                        gunExternalMagazineReloadHandler.setMaxInternalAmmoCapacityZero(heldItem);

                        // Plays the unload animation after the gun state is cleared.
                        gunItem.animatedUnloadFromController(level, player);
                    } else {
                        // The presence check uses the gun's list of compatible magazines. The
                        // lines below then use getCurrentMagazine for the identifier and for
                        // removal.
                        if (ServerInventoryUtil.hasMagazineStackInInventory((ServerPlayer) player, gunItem.getCompatibleMagazines())) {

                            // Throws ClassCastException if the current magazine is not a
                            // MagazineItem. This happens before any cooldown or state change, so a
                            // failure leaves the gun untouched.
                            MagazineItem magazineItem = (MagazineItem) gunItem.getCurrentMagazine();
                            tag.putString("currentMagazine", magazineItem.getModelIdentifierTag());
                            player.getCooldowns().addCooldown(item, gunItem.getReloadCooldown());

                            gunExternalMagazineReloadHandler.setMagazineInserted(heldItem);
                            // Both capacities are set while the magazine stack is still in the
                            // inventory, and it is removed only on the line after them.
                            gunExternalMagazineReloadHandler.setInternalAmmoCapacityMag(heldItem, (ServerPlayer) player);
                            gunExternalMagazineReloadHandler.setMaxInternalAmmoCapacityMag(heldItem, (ServerPlayer) player);
                            ServerInventoryUtil.removeMagazineItemFromInventory(gunItem.getCurrentMagazine(), (ServerPlayer) player);

                            // The reload animation runs once the magazine has been moved from the
                            // inventory into the gun.
                            gunItem.animatedReloadFromController(level, player);
                        } else {
                            // Reached only when the gun is off cooldown, requires a magazine and
                            // has none inserted.
                            player.sendSystemMessage(Component.literal("No magazine in inventory!"));
                        }
                    }
                }
            }
            else
            {
                player.sendSystemMessage(Component.literal("Not holding a gun"));
            }
        });
        return true;
    }
}
