// Stand-in for Minecraft's net.minecraft.world.entity.monster.Zombie: only what the mod and the stand-in game call.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A zombie: 20 health, 0.6 x 1.95. The stand-in's zombie has no AI; it stands where spawned. */
public class Zombie extends LivingEntity {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public Zombie(Level level) {
        this(EntityType.ZOMBIE, level);
    }

    @Override
    public float getEyeHeight() {
        return 1.74F;
    }
}
