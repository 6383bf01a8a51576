/*
 * Handles a payload with no fields that the client sends to put the held gun on its reload
 * cooldown. handle queues its work on the game thread, which sets onCooldown to true in the
 * main-hand gun's tag and tells the player so in chat.
 */
package net.quasafen.warmachines.networking.packet.cooldown;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

/**
 * The twin of ReloadCooldownOffC2SPacket: puts the held gun on its reload cooldown.
 */
public class ReloadCooldownOnC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("reload_cooldown_on_c2s_packet");

    public ReloadCooldownOnC2SPacket() {}

    /**
     * Nothing is read from the buffer, which matches the empty write.
     */
    public ReloadCooldownOnC2SPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            // If the context carries no player, this throws inside the queued task.
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            // Anything other than a gun in the main hand is left unchanged, and no chat message is
            // sent.
            if (heldItem.getItem() instanceof GunItem) {
                CompoundTag tag = heldItem.getOrCreateTag();
                tag.putBoolean("onCooldown", true);
                player.sendSystemMessage(Component.literal("Cooldown on"));
            }
        });
        // Returns true once the work is queued, whether or not the held item turns out to be a
        // gun.
        return true;
    }
}
