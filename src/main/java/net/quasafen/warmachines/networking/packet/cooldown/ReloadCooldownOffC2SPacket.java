/*
 * Clears the reload cooldown flag by setting onCooldown to false on a stack matching the player's
 * main-hand item. The payload carries no data. Its server handler finds the slot holding a stack
 * that matches the main-hand item, sends the player chat messages with that slot and a
 * confirmation, then writes the tag. ReloadHandlerC2SPacket also calls handle directly, from a
 * timer, once a reload delay ends.
 */
package net.quasafen.warmachines.networking.packet.cooldown;

import net.quasafen.warmachines.WarMachines;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class ReloadCooldownOffC2SPacket implements CustomPacketPayload {
    private final int itemSlot = 0;
    public static final ResourceLocation ID = WarMachines.location("reload_cooldown_off_c2s_packet");

    public ReloadCooldownOffC2SPacket() {}

    /**
     * Decodes nothing because the payload has no fields; write and toBytes likewise leave the
     * buffer empty.
     */
    public ReloadCooldownOffC2SPacket(FriendlyByteBuf buf) {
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
     * Queues the work on the context's work handler and returns true straight away, before the
     * queued work has run.
     */
    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            if (player != null) {
                Inventory inventory = player.getInventory();
                // Passes for any inventory that has at least one slot.
                if (0 < inventory.getContainerSize()) {
                    player.sendSystemMessage(Component.literal("Slot: " + findItemSlotToReload((ServerPlayer) player)));
                    ItemStack heldItem = inventory.getItem(findItemSlotToReload((ServerPlayer) player));
                    CompoundTag tag = heldItem.getOrCreateTag();
                    tag.putBoolean("onCooldown", false);
                    player.sendSystemMessage(Component.literal("Cooldown off"));
                }
            }
        });
        return true;
    }

    /**
     * Scans slots from index 0 upward and returns the first one whose stack ItemStack.matches the
     * main-hand stack (same item, count and tag), or -1 when none matches. An identical copy in an
     * earlier slot wins: with the gun held in hotbar slot 3 and an identical stack in slot 1, the
     * result is 1.
     */
    private int findItemSlotToReload(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        ItemStack itemToReload = player.getMainHandItem();
        for(int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack itemStack = inventory.getItem(i);
            if (ItemStack.matches(itemStack, itemToReload)) {
                return i;
            }
        }
        return -1;
    }
}
