/*
 * Client-to-server packet with no payload: both constructors and toBytes read and write nothing,
 * so it carries only the fact that it was sent. Its handler queues work that takes the sender's
 * held item and casts it to GunItem, then reports the packet as handled. A separate client-only
 * method adds the held gun's vertical and horizontal recoil to the client player's pitch and yaw.
 */
package net.quasafen.warmachines.networking.packet;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class GunRecoilC2SPacket {

    // no args for server and client
    public GunRecoilC2SPacket(){

    }
    // FriendlyByte to C2S, no args
    public GunRecoilC2SPacket(FriendlyByteBuf buf){

    }
    // C2S
    public void toBytes(FriendlyByteBuf buf) {

    }

    // C2S
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {

        NetworkEvent.Context context = supplier.get();

        // enqueueWork moves the lambda off the network thread onto the main server thread, where
        // player and item state may be read.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ItemStack heldItem = player.m_21205_();
            // The held item must be a GunItem, or this cast throws inside the queued work.
            GunItem gunItem = (GunItem) heldItem.m_41720_();
        });
        // Returning true tells the network layer the packet was handled.
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private void applyRecoil() {
        Player player = Minecraft.m_91087_().f_91074_;
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
        ItemStack heldItem = player.m_21205_();
        GunItem gunItem = (GunItem) heldItem.m_41720_();

        // Recoil is applied only when a client level exists and its f_46443_ flag is set.
        if(clientLevel != null) {
            if(clientLevel.f_46443_) {
                float verticalRecoil = gunItem.getVerticalRecoil();
                float horizontalRecoil = gunItem.getHorizontalRecoil();

                float currentPitch = player.m_146909_();
                // Recoil is added as an offset, not set as an absolute value: a pitch of 10.0 with
                // a vertical recoil of -2.5 becomes 7.5.
                float newPitch = currentPitch + verticalRecoil;
                float currentYaw = player.m_146908_();
                float newYaw = currentYaw + horizontalRecoil;
                player.m_146926_(newPitch);
                player.m_146922_(newYaw);
            }
        }
    }
}
