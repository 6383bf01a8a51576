// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil: only what the mod and the stand-in game call.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/** Finds what a moving projectile hits. */
public final class ProjectileUtil {
    private static final float HIT_INFLATION = 0.3F;

    private ProjectileUtil() {}

    /**
     * What the projectile hits moving from its position by its movement this tick: the nearest
     * entity passing the filter whose box (grown by 0.3) the move enters, else a miss (no blocks).
     */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 delta = projectile.getDeltaMovement();
        Vec3 from = projectile.position();
        Vec3 to = from.add(delta);
        HitResult result = BlockHitResult.miss(to, Direction.getNearest(delta.x, delta.y, delta.z), BlockPos.containing(to.x, to.y, to.z));
        EntityHitResult entityHit = getEntityHitResult(projectile.level(), projectile, from, to,
                projectile.getBoundingBox().expandTowards(delta).inflate(1.0), filter);
        return entityHit != null ? entityHit : result;
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        return getEntityHitResult(level, projectile, from, to, area, filter, HIT_INFLATION);
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, float inflation) {
        double nearest = Double.MAX_VALUE;
        Entity hit = null;
        for (Entity entity : level.getEntities(projectile, area, filter)) {
            Optional<Vec3> point = entity.getBoundingBox().inflate(inflation).clip(from, to);
            if (point.isPresent()) {
                double distance = from.distanceToSqr(point.get());
                if (distance < nearest) {
                    nearest = distance;
                    hit = entity;
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit);
    }
}
