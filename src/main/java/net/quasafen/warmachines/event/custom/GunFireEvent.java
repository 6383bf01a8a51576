/*
 * Defines a player event that carries the gun stack being fired, with Pre and Post subclasses
 * sharing the same player and stack fields. Handlers read the player and stack through the
 * getters, and call isClient to learn which logical side posted the event.
 */
package net.quasafen.warmachines.event.custom;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class GunFireEvent extends PlayerEvent {

    private final ItemStack stack;
    private final Player player;

    public GunFireEvent(Player player, ItemStack stack) {
        super(player);
        this.stack = stack;
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getStack() {
        return stack;
    }

    /**
     * True when the event's entity is in a client-side level. GunFireEventHandler relies on this
     * to act only on the client.
     */
    public boolean isClient() {
        return this.getEntity().getCommandSenderWorld().isClientSide();
    }

    @SubscribeEvent
    public static void listen(GunFireEvent gunFireEvent) {
    }

    public static class Pre extends GunFireEvent {
        public Pre(Player player, ItemStack stack) {
            super(player, stack);
        }
    }

    public static class Post extends GunFireEvent {
        public Post(Player player, ItemStack stack) {
            super(player, stack);
        }
    }
}
