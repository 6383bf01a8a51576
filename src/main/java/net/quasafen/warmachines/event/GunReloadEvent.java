/*
 * Defines an event that carries the player doing a reload and the GunItem being reloaded. Both are
 * fixed at construction and exposed through getters.
 */
package net.quasafen.warmachines.event;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.common.Mod;

/**
 * Carries the player and the GunItem being reloaded.
 */
@Mod.EventBusSubscriber(modid = "warmachines", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GunReloadEvent extends Event {

    private final Player player;
    private final GunItem gunItem;

    /**
     * Both references are stored as given, with no null check, and cannot change afterwards.
     */
    public GunReloadEvent(Player player, GunItem gunItem) {
        this.player = player;
        this.gunItem = gunItem;
    }

    public Player getPlayer() {
        return player;
    }

    public GunItem getGunItem() {
        return gunItem;
    }

}
