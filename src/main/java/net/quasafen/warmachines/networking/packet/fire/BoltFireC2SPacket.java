package net.quasafen.warmachines.networking.packet.fire;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.util.guns.GunServerUtilHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

/**
 * Sent by the client for a trigger pull in BOLT mode. The packet carries no fields: the server
 * fires the gun in its own copy of the main hand, and the gun's shoot makes the ammo, safety and
 * cooldown checks.
 */
public class BoltFireC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("bolt_fire_c2s_packet");

    public BoltFireC2SPacket() {}

    public BoltFireC2SPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            GunServerUtilHandler gunServerUtilHandler = new GunServerUtilHandler();
            gunServerUtilHandler.shootHeldGun((ServerPlayer) context.player().orElseThrow());
        });
        return true;
    }
}
