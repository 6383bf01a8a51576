/*
 * Calls the reload handlers and the inventory helpers directly on stacks and on the server
 * player's inventory, with no key presses and no ticks. Stacks are built with stack(), and
 * magazines with their round count written into "magazineCurrentAmmo". The slot layouts are chosen
 * so that each assertion separates a rule the reload relies on, such as which slots are counted
 * and which are searched.
 */
package net.quasafen.warmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.util.InventoryUtil;
import net.quasafen.warmachines.util.ServerInventoryUtil;
import net.quasafen.warmachines.util.guns.GunExternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: ammo counting and the inventory helpers' slot and count rules. */
class RulesTest extends GameTest {

    /**
     * A fresh stack with no tag; no tick runs, so the first-tick data is never written.
     */
    private ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }

    /**
     * Writes the round count that the first tick would otherwise set to the magazine's full size.
     */
    private ItemStack magazine(String id, int rounds) {
        ItemStack magazine = stack(id, 1);
        magazine.getOrCreateTag().putInt("magazineCurrentAmmo", rounds);
        return magazine;
    }

    @Test
    void takingARoundStopsAtZero() {
        ItemStack rifle = stack("ak47", 1);
        rifle.getOrCreateTag().putInt("internalAmmoCapacity", 1);
        GunExternalMagazineReloadHandler external = new GunExternalMagazineReloadHandler();
        // From 1 round, each call returns 0: the second call does not go to -1, and the tag stays
        // at 0.
        assertEquals(0, external.subtractAmmo(rifle));
        assertEquals(0, external.subtractAmmo(rifle));
        assertEquals(0, rifle.getTag().getInt("internalAmmoCapacity"));

        ItemStack revolver = stack("webley_mk6", 1);
        revolver.getOrCreateTag().putInt("internalAmmoCapacity", 1);
        GunInternalMagazineReloadHandler internal = new GunInternalMagazineReloadHandler();
        // The cylinder handler keeps the same floor, and at 0 rounds the gun reads as not loaded.
        assertEquals(0, internal.subtractInternalMagazineAmmo(revolver));
        assertEquals(0, internal.subtractInternalMagazineAmmo(revolver));
        assertFalse(internal.isInternalMagazineLoaded(revolver));
    }

    @Test
    void roundsAreCountedInTheMainInventoryButFoundInEverySlot() {
        ServerPlayer player = game.serverPlayer;
        Inventory inventory = player.getInventory();
        // Rounds sit in main slots 3 and 5 and in the offhand, and a ball sits in the slot just
        // below the offhand index, past the 36 main slots.
        inventory.setItem(0, stack("webley_mk6", 1));
        inventory.setItem(3, stack("webley_455", 3));
        inventory.setItem(5, stack("webley_455", 10));
        inventory.setItem(Inventory.SLOT_OFFHAND, stack("webley_455", 20));
        inventory.setItem(Inventory.SLOT_OFFHAND - 1, stack("musket_ball", 1));

        // 3 + 10 = 13: the 20 rounds in the offhand are not counted.
        assertEquals(13, ServerInventoryUtil.getItemCountInPlayerInventory(player, item("webley_455")));
        assertEquals(3, ServerInventoryUtil.getFirstInventoryIndex(player, item("webley_455")));
        assertEquals(-1, ServerInventoryUtil.getFirstInventoryIndex(player, item("ak47")));
        // The ball outside the main slots is still found by both helpers' presence checks.
        assertTrue(ServerInventoryUtil.hasPlayerStackInInventory(player, item("musket_ball")));
        assertTrue(InventoryUtil.hasPlayerStackInInventory(player, item("musket_ball")));
        assertFalse(InventoryUtil.hasPlayerStackInInventory(player, item("ak47")));

        // Only the first slot holding the round gives: asking for 5 from a slot of 3 takes 3.
        ServerInventoryUtil.removeBulletItemFromInventory(item("webley_455"), player, 5);
        assertTrue(inventory.getItem(3).isEmpty());
        assertEquals(10, inventory.getItem(5).getCount());
    }

    @Test
    void onlyAMagazineWithRoundsLeftIsTakenForTheGun() {
        ServerPlayer player = game.serverPlayer;
        Inventory inventory = player.getInventory();
        GunItem rifle = (GunItem) item("ak47");
        inventory.setItem(0, stack("ak47", 1));
        // The empty 30-round magazine comes first in slot 1 but is skipped, so the search lands on
        // slot 2.
        inventory.setItem(1, magazine("ak47_30rnd_magazine", 0));
        inventory.setItem(2, magazine("ak47_75rnd_magazine", 12));

        assertEquals(2, ServerInventoryUtil.getFirstMagazineInventoryIndex(player, rifle.getCompatibleMagazines()));
        assertTrue(ServerInventoryUtil.hasMagazineStackInInventory(player, rifle.getCompatibleMagazines()));
        // After the searches, the rifle's current magazine is the item they found, and the removal
        // below uses it.
        assertSame(item("ak47_75rnd_magazine"), rifle.getCurrentMagazine());

        ServerInventoryUtil.removeMagazineItemFromInventory(rifle.getCurrentMagazine(), player);
        // Once slot 2 is gone, only the empty magazine is left, which counts as no magazine: false
        // and -1.
        assertTrue(inventory.getItem(2).isEmpty());
        assertFalse(ServerInventoryUtil.hasMagazineStackInInventory(player, rifle.getCompatibleMagazines()));
        assertEquals(-1, ServerInventoryUtil.getFirstMagazineInventoryIndex(player, rifle.getCompatibleMagazines()));
    }
}
