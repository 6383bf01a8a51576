/*
 * isSprinting, though an instance method, reads the static entity field, which must be assigned
 * before the call.
 */
package net.quasafen.warmachines.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PlayerUtil {
    public static ServerPlayer serverPlayer;
    public static Entity entity;

    public boolean isSprinting() {
        return entity.isSprinting();
    }
}
