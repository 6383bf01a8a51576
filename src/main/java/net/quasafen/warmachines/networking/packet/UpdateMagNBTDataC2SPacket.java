/*
 * Client-to-server packet with no payload whose handler refills a magazine. On the server thread,
 * it reads the sender's held GunItem and asks ServerInventoryUtil whether the player carries that
 * gun's current magazine. If so, it takes the first matching inventory slot and writes the
 * magazine item's maxAmmoValue into the stack tag as magazineCurrentAmmo. It then copies that
 * value back into the item's currentAmmoValue field.
 */
package net.quasafen.warmachines.networking.packet;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.quasafen.warmachines.util.magazines.CompatibleMagazinesStringToItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class UpdateMagNBTDataC2SPacket {

    // no args for server and client
    public UpdateMagNBTDataC2SPacket(){

    }
    // FriendlyByte to C2S, no args
    public UpdateMagNBTDataC2SPacket(FriendlyByteBuf buf){

    }
    // C2S
    public void toBytes(FriendlyByteBuf buf) {

    }

    // C2S
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {

        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ItemStack stack = player.m_21205_();
            GunItem gunItem = (GunItem) stack.m_41720_();
            new CompatibleMagazinesStringToItem();

            // The presence check comes first so a slot index is only looked up for a magazine the
            // player has; without a match, nothing changes.
            if(ServerInventoryUtil.hasPlayerStackInInventory(player, gunItem.getCurrentMagazine())) {
                ItemStack magazineStack = player.m_150109_().m_8020_(ServerInventoryUtil.getFirstInventoryIndex(player, gunItem.getCurrentMagazine()));
                MagazineItem magazineItem = (MagazineItem) magazineStack.m_41720_();
                CompoundTag tag = magazineStack.m_41784_();

                // The tag is written and then read back, so with a max of 30 both the stack tag
                // and currentAmmoValue end at 30; that field lives on the MagazineItem, which
                // every stack of that item shares.
                tag.m_128405_("magazineCurrentAmmo", magazineItem.maxAmmoValue);
                magazineItem.currentAmmoValue = tag.m_128451_("magazineCurrentAmmo");
            }
        });

        return true;
    }
}
