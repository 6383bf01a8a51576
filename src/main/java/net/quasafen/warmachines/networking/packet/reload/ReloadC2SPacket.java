/*
 * Server-side handling for an empty client-to-server message that loads or unloads a held GunItem.
 * If the gun already reports a magazine, the handler zeroes its ammo and clears the flag.
 * Otherwise it uses up one matching magazine from the inventory, fills the gun with that
 * magazine's initial value and sets the flag. Each outcome, including the two failures, sends the
 * player a chat message.
 */
package net.quasafen.warmachines.networking.packet.reload;

import java.util.function.Supplier;

import net.quasafen.warmachines.item.custom.TestFolder1.GunItem;
import net.quasafen.warmachines.item.custom.TestFolder1.MagazineItem;
import net.quasafen.warmachines.util.InventoryUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ReloadC2SPacket {

    public ReloadC2SPacket() {
    }
    public ReloadC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            //HERE WE ARE ON THE SERVER!
            ServerPlayer player = context.getSender();
            player.m_284548_();
            ItemStack mainHandItem = player.m_21205_();
            Item item = mainHandItem.m_41720_();

            // Unlike GunItem4, this GunItem checks and sets the magazine state through the player
            // rather than the item stack.
            if (item instanceof GunItem gun) {
                if (gun.hasMagazineInserted(player)) {
                    // Unloading writes 0 ammo and clears the flag. This branch puts no magazine
                    // stack back into the inventory.
                    gun.setAmmoNBTValue(mainHandItem, 0);
                    gun.setMagazineInserted(player, false);

                    player.m_213846_(Component.m_237113_("Unloaded"));

                } else if (InventoryUtil.hasPlayerStackInInventory(player, gun.getMagazine())) {
                    // The slot index comes from getFirstInventoryIndex, so the first matching
                    // stack is the one used; the check just above ensures a match exists.
                    ItemStack magStack = player.m_150109_().m_8020_(InventoryUtil.getFirstInventoryIndex(player, gun.getMagazine()));
                    // The cast relies on the matched stack holding a MagazineItem.
                    MagazineItem mag = (MagazineItem) magStack.m_41720_();
                    // The magazine goes into the gun, so it leaves the inventory.
                    magStack.m_41774_(1);

                    int gunMagSize = gun.getAmmoNBTValue(mainHandItem);
                    int magSize = mag.getInitialValue();
                    // Multiplying by 0 drops the gun's old count, so the new ammo always equals
                    // the magazine's initial value. For example, a gun with 5 rounds and a
                    // magazine of 30 ends at 30, not 35.
                    magSize = (gunMagSize*0)+magSize;

                    gun.setAmmoNBTValue(mainHandItem, magSize);

                    gun.setMagazineInserted(player, true);
                    player.m_213846_(Component.m_237113_("Reloaded"));
                } else {
                    player.m_213846_(Component.m_237113_("Required magazine not found in inventory"));
                }
            } else {
                player.m_213846_(Component.m_237113_("Not holding a gun"));

            }

        });
        return true;
    }

}
