/*
 * Reads the compound tag that holds per-player cooldowns inside the player's persistent data,
 * creating it on first access.
 */
package net.quasafen.warmachines.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;

public class PlayerData {

    private static final String COOLDOWN_KEY = "playerCooldown";

    public static CompoundTag get(Player player) {

        CompoundTag data = player.getPersistentData();

        // A missing or non-compound entry is replaced by an empty compound.
        if (!data.contains(COOLDOWN_KEY, Tag.TAG_COMPOUND)) {

            data.put(COOLDOWN_KEY, new CompoundTag());

        }

        return data.getCompound(COOLDOWN_KEY);

    }

    public static void copy(Player player, Player newPlayer) {



    }

}
