/*
 * Server-to-client packet carrying two floats, vertical recoil then horizontal recoil. The buffer
 * constructor reads them in the same order toBytes writes them. On the client, the handler queues
 * work that fetches the client player and adds the two values to its pitch and yaw. The server
 * thus decides the size of the kick, and the client applies it to its own view.
 */
package net.quasafen.warmachines.networking.packet;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import software.bernie.geckolib.util.ClientUtils;

public class GunRecoilSyncS2CPacket {

    /**
     * Set once by either constructor and read only inside the handler's queued work.
     */
    private float verticalRecoil;
    private float horizontalRecoil;

    // S2C
    public GunRecoilSyncS2CPacket(float verticalRecoil, float horizontalRecoil) {
        this.verticalRecoil = verticalRecoil;
        this.horizontalRecoil = horizontalRecoil;
    }
    // FriendlyByte to S2C
    public GunRecoilSyncS2CPacket(FriendlyByteBuf buf) {
        // The read order must mirror toBytes; swapping it would apply vertical recoil to yaw and
        // horizontal recoil to pitch.
        this.verticalRecoil = buf.readFloat();
        this.horizontalRecoil = buf.readFloat();

    }
    // toBytes S2C
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(this.verticalRecoil);
        buf.writeFloat(this.horizontalRecoil);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {

        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            Player player = ClientUtils.getClientPlayer();
            ItemStack stack = player.m_21205_();
            GunItem gunItem = (GunItem) stack.m_41720_();

            Player clientPlayer = ClientUtils.getClientPlayer();

            float currentPitch = clientPlayer.m_146909_();
            float newPitch = currentPitch + verticalRecoil;
            float currentYaw = clientPlayer.m_146908_();
            // Both values are offsets: a yaw of 90.0 with a horizontal recoil of 1.5 becomes 91.5.
            float newYaw = currentYaw + horizontalRecoil;
            clientPlayer.m_146926_(newPitch);
            clientPlayer.m_146922_(newYaw);
        });
        return true;
    }
}
