/*
 * Server-side handling for an empty client-to-server message that cycles the firing mode of a held
 * GunItem4 and stores two boolean flags in the stack's tag. The constructors and toBytes read and
 * write nothing, so the packet is only a signal. handle queues the work on the context's work
 * queue and returns true.
 */
package net.quasafen.warmachines.networking.packet;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.custom.TestFolder4.GunItem4;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ChangeFireModeC2SPacket {

    public ChangeFireModeC2SPacket() {
    }
    public ChangeFireModeC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            //HERE WE ARE ON THE SERVER!
            ServerPlayer player = context.getSender();
            player.m_284548_();

            ItemStack heldItem = player.m_21205_();
            Item item = heldItem.m_41720_();

            // Only a GunItem4 in the hand returned by m_21205_ is changed; any other item leaves
            // the tag untouched.
            if(item instanceof GunItem4 gunItem4){
                CompoundTag tag = heldItem.m_41784_();
                // "magIsHidden" becomes true only when hasMagazineInserted is false and m_41519_
                // is also false; each of the other three combinations writes false.
                if (gunItem4.hasMagazineInserted(heldItem) && !player.m_36335_().m_41519_(item)) {
                    tag.m_128379_("magIsHidden", false);
                } else if (gunItem4.hasMagazineInserted(heldItem) && player.m_36335_().m_41519_(item)) {
                    tag.m_128379_("magIsHidden", false);
                } else if (!gunItem4.hasMagazineInserted(heldItem) && player.m_36335_().m_41519_(item)) {
                    tag.m_128379_("magIsHidden", false);
                } else{
                    tag.m_128379_("magIsHidden", true);
                }
                // Cycling happens before the flag is written, so "isSafetyOn" describes the new
                // mode: a cycle that lands on SAFE stores true.
                gunItem4.cycleFiringMode(heldItem);
                gunItem4.getCurrentFiringMode(heldItem);
                tag.m_128379_("isSafetyOn", gunItem4.getCurrentFiringMode(heldItem) == GunItem4.FireModes.SAFE);
            }
        });
        return true;
    }

}
