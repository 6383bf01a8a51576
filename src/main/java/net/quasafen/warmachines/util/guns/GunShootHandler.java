/*
 * Handles server-side firing of the gun in the main hand. shoot chooses the external-magazine or
 * internal-magazine path from the GunItem's requiresMagazine flag. It then checks ammo, the tag
 * flags isSafetyOn and onCooldown, and a rate-of-fire window measured from the GunItem's
 * lastFiringTick, and messages the player when a check fails. A shot that passes resets
 * canFireTick through GunUtilitiesHandler and calls the GunItem's own fire method. This class's
 * fire methods take a round from the stack, spawn one bullet through ProjectileSpawnHandler and,
 * in bolt mode, start bolt cocking.
 */
package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.util.projectile.ProjectileSpawnHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GunShootHandler {

    public GunItem gunItem;

    /**
     * Only the main hand is read, so a gun held in the offhand is never fired by this method.
     */
    public void shoot(Level world, ServerPlayer user) {
        ItemStack itemStack = user.getItemInHand(InteractionHand.MAIN_HAND);

        if (!world.isClientSide) {
            GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();
            GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
            GunUtilitiesHandler gunUtilitiesHandler = new GunUtilitiesHandler();
            GunServerUtilHandler gunServerUtilHandler = new GunServerUtilHandler();
            GunRecoilHandler gunRecoilHandler = new GunRecoilHandler();

            // If the main hand holds anything other than a GunItem, the call ends silently, before
            // any tag is created.
            if (!(itemStack.getItem() instanceof GunItem heldGun)) return;

            // requiresMagazine selects the path: a detachable magazine must be inserted and
            // loaded, and otherwise the internal magazine must be loaded. Both paths check safety
            // before reload cooldown, so a gun with both flags set reports only the safety
            // message.
            if (heldGun.requiresMagazine) {
                if (gunExternalMagazineReloadHandler.hasMagazineInserted(itemStack)) {
                    if (gunServerUtilHandler.isLoaded(itemStack)) {
                        CompoundTag nbt = itemStack.getOrCreateTag();

                        if (nbt.getBoolean("isSafetyOn")) {
                            user.sendSystemMessage(Component.literal("Safety is on"));
                        } else if (nbt.getBoolean("onCooldown")) {
                            user.sendSystemMessage(Component.literal("On reload cooldown, cannot fire yet"));
                        } else {
                            int currentTick = (int) world.getGameTime();
                            // lastFiringTick is a field on the GunItem, not on the stack's tag,
                            // so it is kept in the level's game time, which every player shares.
                            // For example, with getRateOfFire() of 5 and a last shot at tick 100,
                            // firing is allowed again from tick 105. A request that comes too
                            // early is dropped silently.
                            int ticksSinceLastFiring = currentTick - heldGun.lastFiringTick;
                            int firingDelay = heldGun.getRateOfFire();

                            if (ticksSinceLastFiring >= firingDelay) {
                                // lastFiringTick is updated before the GunItem fires, so the next
                                // rate-of-fire window counts from this request.
                                heldGun.lastFiringTick = currentTick;
                                // Sets canFireTick to true in the tag of the gun's
                                // currentItemStack when one is set, then clears currentItemStack.
                                // Its cast of the main-hand item to GunItem holds because of the
                                // instanceof check above.
                                gunUtilitiesHandler.onPlayerSwitchItem(user);
                                heldGun.fire(user, itemStack, world);
                                // Recoil is applied only on this external-magazine path; the
                                // internal-magazine path below fires without it.
                                gunRecoilHandler.applyRecoil(user, world);
                            }
                        }
                    } else {
                        user.sendSystemMessage(Component.literal("No ammo in magazine!"));
                    }
                } else {
                    user.sendSystemMessage(Component.literal("Magazine not inserted"));
                }
            } else {
                // Internal-magazine guns skip the inserted-magazine check but use the same safety,
                // cooldown and rate-of-fire checks.
                if (gunInternalMagazineReloadHandler.isInternalMagazineLoaded(itemStack)) {
                    CompoundTag nbt = itemStack.getOrCreateTag();

                    if (nbt.getBoolean("isSafetyOn")) {
                        user.sendSystemMessage(Component.literal("Safety is on"));
                    } else if (nbt.getBoolean("onCooldown")) {
                        user.sendSystemMessage(Component.literal("On reload cooldown, cannot fire yet"));
                    } else {
                        int currentTick = (int) world.getGameTime();
                        int ticksSinceLastFiring = currentTick - heldGun.lastFiringTick;
                        int firingDelay = heldGun.getRateOfFire();

                        if (ticksSinceLastFiring >= firingDelay) {
                            heldGun.lastFiringTick = currentTick;
                            gunUtilitiesHandler.onPlayerSwitchItem(user);
                            heldGun.fireForGunWithoutMagazine(user, itemStack, world);
                        }
                    }
                } else {
                    user.sendSystemMessage(Component.literal("No ammo in magazine!"));
                }
            }
        }
    }

    /**
     * Takes one round from the external magazine in gun's tag; if subtractAmmo returns a negative
     * count, nothing else happens. hand only decides where gun is written back. Bullet stats and
     * fire mode come from the GunItem in the main hand, so gun is expected to be that main-hand
     * stack.
     */
    public void fire(ServerPlayer user, ItemStack gun, InteractionHand hand, Level world) {
        CompoundTag nbt = gun.getOrCreateTag();
        GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();
        ProjectileSpawnHandler projectileSpawnHandler = new ProjectileSpawnHandler();

        int ammo = gunExternalMagazineReloadHandler.subtractAmmo(gun);


        if (ammo >= 0) {
            ItemStack itemStack = user.getItemInHand(InteractionHand.MAIN_HAND);
            GunItem heldGun = (GunItem) itemStack.getItem();
            // Writes the stack whose ammo was just changed back into the given hand.
            user.setItemInHand(hand, gun);
            user.sendSystemMessage(Component.literal("Ammo: " + ammo));
            // Summon the bullet
            projectileSpawnHandler.summonBullet(user, world, heldGun.getBulletSpeed(), heldGun.getBulletDamage(), heldGun.getBulletInaccuracy());

            // The combined condition is true only in BOLT mode, where each shot starts the
            // bolt-cocking animation; automatic, semi and burst fire without it.
            if (heldGun.getCurrentFiringMode(itemStack) != GunItem.FireModes.AUTOMATIC
            && heldGun.getCurrentFiringMode(itemStack) != GunItem.FireModes.SEMI
            && heldGun.getCurrentFiringMode(itemStack) != GunItem.FireModes.BURST
            && heldGun.getCurrentFiringMode(itemStack) == GunItem.FireModes.BOLT)
            {
                heldGun.animatedBoltCocking1(world, user);
            }

        }
    }


    /**
     * Follows the same steps as fire, but takes the round from the internal magazine through
     * subtractInternalMagazineAmmo.
     */
    public void fireForGunWithoutMagazine(ServerPlayer user, ItemStack gun, InteractionHand hand, Level world) {
        CompoundTag nbt = gun.getOrCreateTag();
        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        ProjectileSpawnHandler projectileSpawnHandler = new ProjectileSpawnHandler();

        int ammo = gunInternalMagazineReloadHandler.subtractInternalMagazineAmmo(gun);

        if (ammo >= 0) {
            ItemStack itemStack = user.getItemInHand(InteractionHand.MAIN_HAND);
            GunItem heldGun = (GunItem) itemStack.getItem();
            user.setItemInHand(hand, gun);
            user.sendSystemMessage(Component.literal("Ammo: " + ammo));
            // Summon the bullet
            projectileSpawnHandler.summonBullet(user, world, heldGun.getBulletSpeed(), heldGun.getBulletDamage(), heldGun.getBulletInaccuracy());

            if (heldGun.getCurrentFiringMode(itemStack) != GunItem.FireModes.AUTOMATIC
                    && heldGun.getCurrentFiringMode(itemStack) != GunItem.FireModes.SEMI
                    && heldGun.getCurrentFiringMode(itemStack) != GunItem.FireModes.BURST
                    && heldGun.getCurrentFiringMode(itemStack) == GunItem.FireModes.BOLT)
            {
                heldGun.animatedBoltCocking1(world, user);
            }

        }
    }
}
