package net.quasafen.warmachines.networking.packet.fire;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

/**
 * Sent by the client for a trigger pull in BURST mode. The packet carries no fields: the server
 * fires the gun in its own copy of the main hand, and the gun's shoot makes the ammo, safety and
 * cooldown checks.
 */
public class BurstFireC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("burst_fire_c2s_packet");

    public BurstFireC2SPacket() {}

    public BurstFireC2SPacket(FriendlyByteBuf buf) {}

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
            if (heldItem.getItem() instanceof GunItem gunItem) {
                gunItem.shoot(player.level(), (ServerPlayer) player, InteractionHand.MAIN_HAND);
            }
        });
        return true;
    }
}
