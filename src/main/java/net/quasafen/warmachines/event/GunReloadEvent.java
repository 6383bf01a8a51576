package net.quasafen.warmachines.event;

import net.quasafen.warmachines.item.custom.TestFolder1.GunItem;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;

/**
 * Carries the player and a TestFolder1 GunItem, not the GunItem4 that the client handlers check.
 */
@Mod.EventBusSubscriber(modid = "warmachines", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GunReloadEvent extends Event {

    private final Player player;
    private final GunItem gunItem;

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
