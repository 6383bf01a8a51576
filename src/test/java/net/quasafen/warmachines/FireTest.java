/*
 * Fires loaded guns through the test game's key presses, clicks and ticks, and checks what each
 * shot leaves behind. That means rounds in the client's copy of the held tag, BulletEntity
 * instances in the server level, and the "sound", "animation", "particle" and "chat" lines
 * recorded in Trace. Most tests first load through GameTest.giveAndReload, wait out the reload
 * cooldown and clear Trace, so that only the shot's own records are counted.
 */
package net.quasafen.warmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.quasafen.warmachines.entity.custom.BulletEntity;
import org.junit.jupiter.api.Test;
import standin.Trace;

/** Jobs 9 to 12: semi, automatic and musket fire, and a bullet's hit. */
class FireTest extends GameTest {

    /**
     * Scans every entity in the server level and keeps the bullets, so a count taken right after a
     * click tells how many shots produced a projectile.
     */
    private List<Entity> bullets() {
        List<Entity> out = new ArrayList<>();
        for (Entity entity : game.serverLevel.getAllEntities()) {
            if (entity instanceof BulletEntity) out.add(entity);
        }
        return out;
    }

    private int ammo() {
        // Reads the client's copy of the main-hand tag through held(), so it shows the count once
        // the server's change has reached the client.
        return held().getInt("internalAmmoCapacity");
    }

    /** A rifle with a 30-round magazine in, off its reload cooldown. */
    private void loadedRifle(String gun) {
        giveAndReload(gun, "ak47_30rnd_magazine", 1);
        // 110 ticks is the rifle's reload cooldown as ReloadTest measures it; clearing Trace
        // afterwards drops the reload's own sound and animation lines.
        game.tick(110);
        Trace.clear();
    }

    @Test
    void aSemiShotFiresOncePerPress() {
        loadedRifle("ak47");
        game.press();
        // The shot's cooldown is still on two ticks after the press and is gone after the third.
        game.tick(2);
        assertTrue(game.clientPlayer.getCooldowns().isOnCooldown(item("ak47")));
        game.tick();
        assertFalse(game.clientPlayer.getCooldowns().isOnCooldown(item("ak47")));
        // Seven more ticks with the button still held leave one shot (30 to 29, one bullet, one
        // sound), so holding does not repeat a semi shot.
        game.tick(7);
        assertEquals(29, ammo());
        assertEquals(1, bullets().size());
        assertEquals(1, Trace.of("sound").size());
        assertTrue(Trace.of("sound").get(0).startsWith("warmachines:gun_fire_1 "));
        assertTrue(Trace.of("animation").stream().anyMatch(line -> line.startsWith("trigger shoot_controller fire ")));

        // Only a fresh press fires again, taking the count from 29 to 28; the click applies it
        // without a further tick.
        game.release();
        game.click();
        assertEquals(28, ammo());
    }

    @Test
    void anEmptyGunDoesNotFire() {
        // No reload, so the stack holds no rounds and the click yields neither a bullet nor a
        // sound.
        game.give("ak47", 1);
        game.tick();
        game.click();
        game.tick();
        assertTrue(bullets().isEmpty());
        assertTrue(Trace.of("sound").isEmpty());
    }

    @Test
    void automaticFireGoesOnWhileTheButtonIsHeld() {
        loadedRifle("ak47");
        // 'x' is pressed before firing; with the button then held for 9 ticks, three rounds go (30
        // to 27), and after release nine more ticks take none.
        game.key('x');
        game.tick();
        game.press();
        game.tick(9);
        assertEquals(27, ammo());
        game.release();
        game.tick(9);
        assertEquals(27, ammo());
    }

    @Test
    void aCockedMusketFiresItsBallWithSmoke() {
        giveAndReload("charleville_musket", "musket_ball", 1);
        // 200 ticks clears the musket's reload cooldown before the shot.
        game.tick(200);
        Trace.clear();
        game.click();
        // A single click fires the ball, reports "Ammo: 0", uncocks the musket and makes five
        // smoke particles.
        assertEquals(List.of("Ammo: 0"), chat());
        assertEquals(0, ammo());
        assertFalse(held().getBoolean("isCocked"));
        assertEquals(1, bullets().size());
        assertEquals(1, Trace.of("sound").size());
        assertTrue(Trace.of("animation").stream().anyMatch(line -> line.startsWith("trigger fire_controller fire ")));
        assertTrue(Trace.of("particle").stream().anyMatch(line -> line.startsWith("minecraft:smoke x5 ")));

        // Empty and uncocked, the second click only adds "Out of ammo" to the chat.
        game.click();
        assertEquals(List.of("Ammo: 0", "Out of ammo"), chat());
    }

    @Test
    void aLoadedMusketThatIsNotCockedDoesNotFire() {
        game.give("1815_enfield_musket", 1);
        game.tick();
        // Writes one round straight into the server's stack after the first tick has written its
        // data, so "isCocked" keeps its false default and the loaded-but-uncocked case is reached.
        game.serverPlayer.getMainHandItem().getTag().putInt("internalAmmoCapacity", 1);
        game.tick();
        game.click();
        assertEquals(List.of("Not cocked, can't fire!"), chat());
        assertTrue(bullets().isEmpty());
    }

    @Test
    void theRevolverFiresFromItsCylinder() {
        // Six rounds fill the cylinder, and 100 ticks is its reload cooldown.
        giveAndReload("webley_mk6", "webley_455", 6);
        game.tick(100);
        Trace.clear();
        game.click();
        assertEquals(5, ammo());
        assertEquals(1, bullets().size());
        assertTrue(Trace.of("animation").stream().anyMatch(line -> line.startsWith("trigger fire_controller fire ")));
    }

    @Test
    void aBulletHurtsTheZombieItHitsWithTheExtraDamageAndIsGoneTheNextTick() {
        loadedRifle("ak47");
        Zombie zombie = game.spawnZombie(5);
        game.click();
        // The zombie's health is already 0 after the click, while the bullet still exists on that
        // tick and only disappears on the next one.
        assertEquals(0.0F, zombie.getHealth());
        assertEquals(1, bullets().size());
        game.tick();
        assertTrue(bullets().isEmpty());
    }

    @Test
    void aBulletThatHitsNothingIsGoneAfterThreeHundredTicks() {
        loadedRifle("ak47");
        game.click();
        // The click's tick plus 298 more make 299 ticks with the bullet present; the next tick is
        // the 300th and removes it.
        game.tick(298);
        assertEquals(1, bullets().size());
        game.tick();
        assertTrue(bullets().isEmpty());
    }
}
