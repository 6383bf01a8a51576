/*
 * Handles a field-less client payload that records that the held gun's magazine is back in the
 * model. It sets magIsHidden to false in the main-hand gun's tag, mirroring MagHiddenC2SPacket,
 * and the reload test reads that flag once the reload's keyframes have sent this payload.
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
 * Tells the server that the held gun's magazine is back in the model, so the inserted magazine's bone is shown.
 */
public class MagNotHiddenC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("mag_not_hidden_c2s_packet");

    public MagNotHiddenC2SPacket() {}

    public MagNotHiddenC2SPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            if (heldItem.getItem() instanceof GunItem) {
                // Writes false explicitly instead of removing the key, although getBoolean reads a
                // missing key as false too.
                heldItem.getOrCreateTag().putBoolean("magIsHidden", false);
            }
        });
        // True only means the work was queued.
        return true;
    }
}
