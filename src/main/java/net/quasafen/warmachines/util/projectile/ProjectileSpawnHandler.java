/*
 * Spawns a bullet owned by a server player, fired along the player's current pitch and yaw with
 * the given speed, damage and spread.
 */
package net.quasafen.warmachines.util.projectile;

import net.quasafen.warmachines.entity.custom.BulletEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class ProjectileSpawnHandler {

    public void summonBullet(ServerPlayer player, Level level, float speed, float damage, float inaccuracy) {

        //BULLET PROPS
        BulletEntity bulletEntity = new BulletEntity(player.getCommandSenderWorld(), player);

        bulletEntity.setBaseDamage(damage);
        // The zero is an added pitch offset, so the bullet leaves along the player's exact look
        // direction, and inaccuracy adds random spread.
        bulletEntity.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, speed, inaccuracy);
        // Damage and motion are set before this call, so the bullet enters the level already
        // configured.
        level.addFreshEntity(bulletEntity);
    }
}
