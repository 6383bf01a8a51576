// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: only what the mod and the stand-in game call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.jetbrains.annotations.Nullable;

/** Makes the damage sources of a level. */
public class DamageSources {
    private final DamageSource generic = new DamageSource("generic", null, null);

    /** Stand-in only: the real one takes the registry access. */
    public DamageSources() {}

    public DamageSource generic() {
        return generic;
    }

    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity owner) {
        return new DamageSource("mob_projectile", projectile, owner);
    }
}
