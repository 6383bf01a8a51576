/*
 * Handles a field-less client payload that records, in the held gun's tag, that its magazine is
 * out of the model. The queued task sets magIsHidden to true only when the main hand holds a
 * GunItem, and the unload half of the reload render test expects that flag.
 */
package net.quasafen.warmachines.networking.packet.render;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

/**
 * Tells the server that the held gun's magazine leaves the model, so the magazine bones are hidden.
 */
public class MagHiddenC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("mag_hidden_c2s_packet");

    public MagHiddenC2SPacket() {}

    public MagHiddenC2SPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        // The tag is written on the game thread, not on the network thread that delivers the
        // payload.
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            if (heldItem.getItem() instanceof GunItem) {
                // getOrCreateTag gives a gun with no tag a new one before the flag is written.
                heldItem.getOrCreateTag().putBoolean("magIsHidden", true);
            }
        });
        return true;
    }
}
