/*
 * Starts a timed reload cooldown for the gun in the player's main hand. The server handler for
 * this empty payload turns the cooldown on through ReloadCooldownOnC2SPacket and schedules
 * ReloadCooldownOffC2SPacket to clear it after the gun's reload cooldown. If the isHolding check
 * fails, it clears the cooldown at once and tells the player it was canceled. Both helper payloads
 * run by having their handle called with this payload's context; they are not sent over the
 * network.
 */
package net.quasafen.warmachines.networking.packet.cooldown;

import java.util.Timer;
import java.util.TimerTask;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class ReloadHandlerC2SPacket implements CustomPacketPayload {
    public static final ResourceLocation ID = WarMachines.location("reload_handler_c2s_packet");

    public ReloadHandlerC2SPacket() {}

    public ReloadHandlerC2SPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    @Override
    public void write(FriendlyByteBuf buf) {}

    @Override
    public ResourceLocation id() {
        return ID;
    }

    /**
     * Nothing happens unless the main-hand item is a GunItem.
     */
    public boolean handle(PlayPayloadContext context) {
        context.workHandler().execute(() -> {
            Player player = context.player().orElseThrow();
            assert player != null;
            ItemStack heldItem = player.getMainHandItem();
            Item heldItemType = heldItem.getItem();
            if(heldItemType instanceof GunItem gunItem) {
                if (player.isHolding(gunItem)) {
                    // Turn the cooldown off again once the gun's reload time has passed
                    Timer timer = new Timer(true);
                    // The Timer is a daemon, so its thread does not keep the JVM alive.
                    // java.util.Timer treats getReloadCooldown as a delay in milliseconds. The
                    // task runs on the timer thread, and the off handler queues its tag change
                    // back onto the context's work handler.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            new ReloadCooldownOffC2SPacket().handle(context);
                            // Cancelling ends the timer thread after its single run; every reload
                            // creates its own timer.
                            timer.cancel();
                        }
                    }, gunItem.getReloadCooldown());
                    // Starts the cooldown through the on payload's handler, reusing this payload's
                    // context to reach the player.
                    new ReloadCooldownOnC2SPacket().handle(context);
                } else {
                    // Reached when isHolding fails for the gun type just read from the main hand;
                    // the cooldown is then cleared immediately instead of after the delay.
                    new ReloadCooldownOffC2SPacket().handle(context);
                    player.sendSystemMessage(Component.literal("Cooldown Canceled"));
                }
            }

        });
        return true;
    }
}
