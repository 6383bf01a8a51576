/*
 * An empty client-to-server payload whose server handler reads the gun from the player's main hand
 * and changes no state; view rotation for recoil is done by GunRecoilSyncS2CPacket.
 */
package net.quasafen.warmachines.networking.packet.other;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class GunRecoilC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("gun_recoil_c2s_packet");

    public GunRecoilC2SPacket() {

    }
    /**
     * Reads nothing, matching the empty write.
     */
    public GunRecoilC2SPacket(FriendlyByteBuf buf) {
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
     * The cast needs a GunItem in the main hand; handle returns true once the work is queued.
     */
    public boolean handle (PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack heldItem = player.getMainHandItem();
            GunItem gunItem = (GunItem) heldItem.getItem();
        });
        return true;
    }
}
