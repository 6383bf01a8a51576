/*
 * Turns a client-side gun fire event into a request to the server, picking the packet by the held
 * gun's current firing mode. Semi, automatic and musket modes each send their own packet with no
 * arguments, so the server has to work out the shooter and gun from its own state. Burst and bolt
 * modes send nothing, and events posted on the server side are ignored.
 */
package net.quasafen.warmachines.event.handler;

import net.quasafen.warmachines.event.custom.GunFireEvent;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.networking.packet.fire.AutomaticFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.MusketFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.SemiFireC2SPacket;
import net.quasafen.warmachines.util.ClassStaticValues;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "warmachines", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GunFireEventHandler {

    @SubscribeEvent
    public static void onGunFireEvent(GunFireEvent event) {
        // Packets here travel from client to server, so only the client copy of the event does any
        // work.
        if (event.isClient()) {
            ItemStack stack = event.getStack();
            Player player = event.getPlayer();

            if (stack.getItem() instanceof GunItem gunItem) {

                // Retrieve the existing CompoundTag or create a new one if it doesn't exist
                CompoundTag tag = stack.getOrCreateTag();


                // getCurrentFiringMode is read again for each branch, and the first match wins.
                // For example, a stack in SEMI mode sends only SemiFireC2SPacket.
                if (gunItem.getCurrentFiringMode(stack) == GunItem.FireModes.SEMI) {
                    PacketDistributor.SERVER.noArg().send(new SemiFireC2SPacket());
                }else if(gunItem.getCurrentFiringMode(stack) == GunItem.FireModes.AUTOMATIC){
                    PacketDistributor.SERVER.noArg().send(new AutomaticFireC2SPacket());
                }else if(gunItem.getCurrentFiringMode(stack) == GunItem.FireModes.BURST){

                }else if(gunItem.getCurrentFiringMode(stack) == GunItem.FireModes.BOLT){

                }else if(gunItem.getCurrentFiringMode(stack) == GunItem.FireModes.MUSKET){
                    // A musket shot resets firingMarker on the stack's tag to 0 and clears the
                    // shared musketReloadRequest value before the server is told to fire.
                    tag.putInt("firingMarker", 0);
                    ClassStaticValues.musketReloadRequest = 0;

                    PacketDistributor.SERVER.noArg().send(new MusketFireC2SPacket());
                }
            }
        }
    }
}
