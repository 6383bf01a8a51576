/*
 * Carries a vertical and a horizontal recoil amount from server to client and adds them to the
 * local player's pitch and yaw. The two floats are written vertical first, then horizontal, and
 * the buffer constructor reads them back in that order.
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

import software.bernie.geckolib.util.ClientUtils;

public class GunRecoilSyncS2CPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("gun_recoil_sync_s2c_packet");

    /**
     * Degrees added to pitch; in Minecraft a negative pitch change tilts the view upward.
     */
    private float verticalRecoil;
    /**
     * Degrees added to yaw.
     */
    private float horizontalRecoil;

    public GunRecoilSyncS2CPacket(float verticalRecoil, float horizontalRecoil) {
        this.verticalRecoil = verticalRecoil;
        this.horizontalRecoil = horizontalRecoil;
    }

    public GunRecoilSyncS2CPacket(FriendlyByteBuf buf) {
        this.verticalRecoil = buf.readFloat();
        this.horizontalRecoil = buf.readFloat();
    }

    /**
     * Uses the same two-float layout as write. The registrar calls write, so both methods must
     * stay in step with the reading constructor.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(verticalRecoil);
        buf.writeFloat(horizontalRecoil);
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeFloat(verticalRecoil);
        buf.writeFloat(horizontalRecoil);
    }

    @Override
    public ResourceLocation id() {
        return ID;
    }
    /**
     * Runs on the client. The context player's main hand must hold a GunItem for the cast, while
     * the rotation is applied to GeckoLib's client player. Example: a pitch of 10 with
     * verticalRecoil -2 becomes 8, a slight look up; a yaw of 90 with horizontalRecoil 1.5 becomes
     * 91.5.
     */
    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            ItemStack stack = player.getMainHandItem();
            GunItem gunItem = (GunItem) stack.getItem();
            Player clientPlayer = ClientUtils.getClientPlayer();

            float currentPitch = clientPlayer.getXRot();
            float newPitch = currentPitch + this.verticalRecoil;

            float currentYaw = clientPlayer.getYRot();
            float newYaw = currentYaw + this.horizontalRecoil;

            clientPlayer.setXRot(newPitch);
            clientPlayer.setYRot(newYaw);
        });
        return true;
    }
}
