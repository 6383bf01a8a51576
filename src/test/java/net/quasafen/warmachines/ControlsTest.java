/*
 * Checks the player's controls with a gun: tooltips with and without shift, the x key cycling fire
 * modes, x with no gun, aiming's effect on crosshair, view and gun position, sprinting blocking
 * aim, and left clicks never swinging a gun. Results come from tooltips, the hud list, the held
 * tag, chat and Trace.
 */
package net.quasafen.warmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import standin.Trace;

/** Jobs 4, 5, 13 and 18: tooltips, the fire mode key, aiming, and what a left click does. */
class ControlsTest extends GameTest {

    @Test
    void tooltipsShowTheStackDataAndWithShiftTheGunStats() {
        game.give("ak47", 1);
        game.give("ak47_30rnd_magazine", 1);
        game.give("charleville_musket", 1);
        game.tick();
        assertEquals(List.of("AK-47", "Ammo: 0/0", "Current fire mode: SEMI", "Press §eSHIFT§r for more information!"), game.tooltip());
        game.shift(true);
        // With shift held, the summary lines are replaced by the gun's stats.
        assertEquals(List.of("AK-47", "Damage: 15.0", "Bullet Speed: 10.0", "Bullet Inaccuracy: 0.05",
                "Reload Time: 110", "Unload Time: 40", "Rate of Fire: 3"), game.tooltip());
        game.shift(false);

        game.select(1);
        assertEquals(List.of("AK-47 30 Round Magazine", "Ammo capacity: 30/30"), game.tooltip());
        game.select(2);
        // The musket adds an "Is cocked" line above its ammo.
        assertEquals(List.of("Charleville Musket", "Is cocked: false", "Ammo: 0/0", "Current fire mode: MUSKET",
                "Press §eSHIFT§r for more information!"), game.tooltip());
    }

    @Test
    void xCyclesTheFireModesAndSafeSetsTheSafety() {
        game.give("m16", 1);
        game.tick();
        game.guiScale(2);
        List<String> seen = new ArrayList<>();
        for (int press = 0; press < 3; press++) {
            game.key('x');
            game.tick();
            String icon = game.hud().stream().filter(line -> line.contains("textures/ammo/") && line.contains("26x26")).findFirst().orElseThrow();
            // Index 2 of the tooltip is the fire mode line, and the icon's file name is cut out
            // between "ammo/" and ".png".
            seen.add(game.tooltip().get(2) + " " + held().getBoolean("isSafetyOn") + " " + icon.substring(icon.indexOf("ammo/") + 5, icon.indexOf(".png")));
        }
        // The three presses give SEMI, AUTOMATIC and then SAFE, and isSafetyOn is true only for
        // SAFE.
        assertEquals(List.of("Current fire mode: SEMI false semi", "Current fire mode: AUTOMATIC false automatic",
                "Current fire mode: SAFE true safe"), seen);
    }

    @Test
    void xWithoutAGunSaysSo() {
        game.key('x');
        game.tick();
        assertEquals(List.of("Not holding a gun"), chat());
    }

    @Test
    void aimingHidesTheCrosshairNarrowsTheViewAndMovesTheGun() {
        game.give("ak47", 1);
        game.tick();
        game.use();
        game.tick();
        assertTrue(held().getBoolean("isAimingDefault"));
        assertTrue(game.hud().contains("minecraft:crosshair: skipped (Pre cancelled)"));
        // Aiming gives a field of view of 70, and sneaking while aiming narrows it to 60.
        assertEquals(70.0, game.fov());
        game.sneak(true);
        assertEquals(60.0, game.fov());
        game.render();
        assertTrue(Trace.of("bone").contains("whole pos 6.5,0.14,4.0"));
        game.sneak(false);
    }

    @Test
    void aSprintingPlayerDoesNotToggleAiming() {
        game.give("ak47", 1);
        game.tick();
        game.sprint(true);
        game.tick();
        game.use();
        game.tick();
        game.sprint(false);
        game.tick();
        // Using the gun while sprinting must leave aiming off, even after the sprint ends.
        assertFalse(held().getBoolean("isAimingDefault"));
    }

    @Test
    void aGunNeverSwingsAndIsNotDrawnInTheOffHand() {
        game.give("ak47", 1);
        game.tick();
        game.press();
        game.release();
        assertTrue(Trace.of("swing").isEmpty());
        assertTrue(Trace.of("attack").isEmpty());

        // After the swap the gun is in the off hand, so the click swings the main hand and the
        // off-hand gun is skipped when drawing.
        game.swap();
        game.tick();
        game.press();
        game.release();
        assertEquals(List.of("main hand"), Trace.of("swing"));
        assertTrue(Trace.of("hand").isEmpty());
        game.render();
        assertTrue(Trace.of("hand").contains("off skipped"));
    }
}
