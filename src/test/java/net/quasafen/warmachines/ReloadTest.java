/*
 * Presses R on guns loaded through GameTest.giveAndReload and checks the tag counts, the items
 * left in the inventory, chat messages, triggered animations and cooldown lengths. Because
 * giveAndReload puts the gun in slot 0 and the ammo after it, the slot indices and totals in these
 * tests follow that order. The tests cover magazine rifles, the six-round revolver and single-ball
 * muskets, including each refusal message.
 */
package net.quasafen.warmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Trace;

/** Jobs 6 to 8: reloading and unloading with R, and the counts the reload rules give. */
class ReloadTest extends GameTest {

    /**
     * Cooldowns are kept per item, not per stack, on the client player.
     */
    private boolean onCooldown(String id) {
        return game.clientPlayer.getCooldowns().isOnCooldown(item(id));
    }

    private boolean triggered(String controllerAndAnimation) {
        // The trailing space stops one animation name from matching another that merely starts
        // with it, such as "reload" matching "reloadX".
        return Trace.of("animation").stream().anyMatch(line -> line.startsWith("trigger " + controllerAndAnimation + " "));
    }

    /**
     * Waits out a cooldown that started in the last tick, checking that it lasts exactly the given
     * number of ticks, that one included.
     */
    private void waitOutCooldown(String id, int ticks) {
        // For 110 ticks: the starting tick plus 108 more leaves 109 ticks elapsed with the
        // cooldown still on, and the next tick ends it.
        game.tick(ticks - 2);
        assertTrue(onCooldown(id));
        game.tick();
        assertFalse(onCooldown(id));
    }

    @Test
    void rInsertsAMagazineAndThenUnloadsWhatIsLeft() {
        // Of the two magazines, one goes into the rifle with its 30 rounds, and one stays in the
        // inventory.
        giveAndReload("ak47", "ak47_30rnd_magazine", 2);
        assertEquals(30, held().getInt("internalAmmoCapacity"));
        assertEquals(30, held().getInt("maxAmmoCapacity"));
        assertEquals("ak47_30rnd_magazine", held().getString("currentMagazine"));
        assertEquals(1, count("ak47_30rnd_magazine"));
        assertTrue(triggered("reload_controller reload"));
        waitOutCooldown("ak47", 110);

        // One shot takes the rifle from 30 to 29 rounds, and three ticks outlast the shot's
        // cooldown; R with a magazine inserted then unloads it.
        game.click();
        game.tick(3);
        game.key('r');
        game.tick();
        assertEquals(0, held().getInt("internalAmmoCapacity"));
        assertEquals(0, held().getInt("maxAmmoCapacity"));
        assertEquals(2, count("ak47_30rnd_magazine"));
        // The unloaded magazine lands in slot 2 with its 29 rounds in its tag, next to the spare
        // magazine in slot 1.
        ItemStack returned = game.clientPlayer.getInventory().getItem(2);
        assertEquals(29, returned.getTag().getInt("magazineCurrentAmmo"));
        assertTrue(triggered("unload_controller unload"));
        waitOutCooldown("ak47", 40);
    }

    @Test
    void aReloadLeavesOtherStacksStackable() {
        game.give("ak47", 1);
        game.give("aluminium_ingot", 1);
        game.give("ak47_30rnd_magazine", 1);
        game.tick();
        game.key('r');
        game.tick();
        assertTrue(held().getBoolean("hasMagazineInserted"));
        game.give("aluminium_ingot", 1);
        assertEquals(2, game.clientPlayer.getInventory().getItem(1).getCount());
    }

    @Test
    void unloadingIntoAFullInventoryDropsTheMagazine() {
        giveAndReload("ak47", "ak47_30rnd_magazine", 1);
        // The ingots fill every main slot left after the rifle, so the unloaded magazine cannot go
        // back and is dropped within reach, still holding 30 rounds.
        game.give("aluminium_ingot", 35 * 64);
        game.tick(110);
        game.key('r');
        game.tick();
        ItemStack dropped = ((ItemEntity) game.serverLevel.getEntities(null, game.serverPlayer.getBoundingBox().inflate(2),
                e -> e instanceof ItemEntity).get(0)).getItem();
        assertTrue(dropped.is(item("ak47_30rnd_magazine")));
        assertEquals(30, dropped.getTag().getInt("magazineCurrentAmmo"));
    }

    @Test
    void aDrumMagazineFillsTheRifleToSeventyFive() {
        // The m16 takes the rifle's 75-round magazine, and its maximum follows the magazine, not
        // the gun.
        giveAndReload("m16", "ak47_75rnd_magazine", 1);
        assertEquals(75, held().getInt("internalAmmoCapacity"));
        assertEquals(75, held().getInt("maxAmmoCapacity"));
        assertEquals(0, count("ak47_75rnd_magazine"));
    }

    @Test
    void withoutALoadedMagazineNothingIsInserted() {
        // An ingot is not a magazine: a chat message, nothing inserted, and no cooldown started.
        giveAndReload("aug", "aluminium_ingot", 1);
        assertEquals(List.of("No magazine in inventory!"), chat());
        assertFalse(held().getBoolean("hasMagazineInserted"));
        assertFalse(onCooldown("aug"));
    }

    @Test
    void theRevolversFirstLoadFillsTheCylinder() {
        // Ten rounds carried, six fill the cylinder, so four stay in the inventory.
        giveAndReload("webley_mk6", "webley_455", 10);
        assertEquals(6, held().getInt("internalAmmoCapacity"));
        assertEquals(6, held().getInt("maxAmmoCapacity"));
        assertEquals(4, count("webley_455"));
        assertTrue(triggered("reload_controller reload"));
        waitOutCooldown("webley_mk6", 100);

        // The refusal comes with the key press itself, before any tick.
        game.key('r');
        assertEquals(List.of("Gun is already loaded!"), chat());
    }

    @Test
    void aPartlyEmptyCylinderTakesOnlyTheRoundsItLacks() {
        giveAndReload("webley_mk6", "webley_455", 10);
        // Two shots seven ticks apart take the cylinder from 6 to 4 rounds.
        game.tick(100);
        game.click();
        game.tick(7);
        game.click();
        game.tick(7);
        assertEquals(4, held().getInt("internalAmmoCapacity"));

        // The reload takes only the 2 missing rounds: the 4 carried drop to 2.
        game.key('r');
        game.tick();
        assertEquals(6, held().getInt("internalAmmoCapacity"));
        assertEquals(2, count("webley_455"));
    }

    @Test
    void tooFewRoundsLoadWhatThePlayerCarries() {
        // With 3 rounds carried, all 3 load and the cylinder's maximum stays 6.
        giveAndReload("webley_mk6", "webley_455", 3);
        assertEquals(3, held().getInt("internalAmmoCapacity"));
        assertEquals(6, held().getInt("maxAmmoCapacity"));
        assertEquals(0, count("webley_455"));
    }

    @Test
    void withoutRoundsTheRevolverIsNotReloaded() {
        // Musket balls are not the revolver's rounds, so it reports no ammo.
        giveAndReload("webley_mk6", "musket_ball", 1);
        assertEquals(List.of("No ammo in inventory!"), chat());
        assertEquals(0, held().getInt("internalAmmoCapacity"));
    }

    @Test
    void aMusketLoadsOneBallAndIsCocked() {
        // A musket takes one ball of the three carried and is cocked by the reload; 200 ticks is
        // its reload cooldown.
        giveAndReload("charleville_musket", "musket_ball", 3);
        assertEquals(1, held().getInt("internalAmmoCapacity"));
        assertTrue(held().getBoolean("isCocked"));
        assertEquals(2, count("musket_ball"));
        waitOutCooldown("charleville_musket", 200);

        game.key('r');
        assertEquals(List.of("Musket is already loaded with powder and ball!"), chat());
    }

    @Test
    void withoutBallsTheMusketIsNotReloaded() {
        // Revolver rounds do not fit the musket, so it stays uncocked.
        giveAndReload("1815_enfield_musket", "webley_455", 1);
        assertEquals(List.of("No ammo in inventory!"), chat());
        assertFalse(held().getBoolean("isCocked"));
    }
}
