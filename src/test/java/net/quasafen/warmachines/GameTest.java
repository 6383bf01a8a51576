package net.quasafen.warmachines;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import standin.StandInGame;
import standin.Trace;

/**
 * Each test plays in a fresh world of the stand-in game, with the mod loaded through WarMachines
 * (once per JVM, as registries fill once).
 */
abstract class GameTest {
    protected StandInGame game;

    @BeforeEach
    void startGame() {
        game = StandInGame.start();
        Trace.clear();
    }

    /** The client's copy of the main-hand stack's tag. */
    protected CompoundTag held() {
        return game.clientPlayer.getMainHandItem().getOrCreateTag();
    }

    protected Item item(String id) {
        return game.item(id);
    }

    /** How many of the item the client's inventory holds, over all slots. */
    protected int count(String id) {
        int total = 0;
        for (int i = 0; i < game.clientPlayer.getInventory().getContainerSize(); i++) {
            ItemStack stack = game.clientPlayer.getInventory().getItem(i);
            if (stack.is(item(id))) total += stack.getCount();
        }
        return total;
    }

    protected List<String> chat() {
        return Trace.of("chat");
    }

    /** Gives the gun (in slot 0) and its rounds or magazines, lets the first tick write their data, then presses R. */
    protected void giveAndReload(String gun, String ammo, int count) {
        game.give(gun, 1);
        game.give(ammo, count);
        game.tick();
        game.key('r');
        game.tick();
    }
}
