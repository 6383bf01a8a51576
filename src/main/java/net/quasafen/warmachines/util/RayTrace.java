/*
 * Client-side helper that finds the living entity under the local view within a reach distance. It
 * returns null when a block is closer than that entity. The class implements BlockGetter by
 * sending block-entity, block-state and fluid lookups to the client's level. Because of this, it
 * can run its inherited m_45547_ block ray trace against the current world with a ClipContext
 * built from the player's rotation.
 */
package net.quasafen.warmachines.util;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RayTrace implements BlockGetter {

    /**
     * Filter for the entity search: an entity passes when m_5833_ is false and m_6087_ is true.
     */
    private static Predicate<Entity> isVisible = (e) -> !e.m_5833_() && e.m_6087_();

    /**
     * Captured once when the class initializes and shared by all instances. The three BlockGetter
     * lookups below read f_91073_ through it, so they need that field to hold a level at call
     * time.
     */
    private static Minecraft minecraft = Minecraft.m_91087_();

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pPos) {
        return minecraft.f_91073_.m_7702_(pPos);
    }

    @Override
    public BlockState m_8055_(BlockPos pPos) {
        return minecraft.f_91073_.m_8055_(pPos);
    }

    @Override
    public FluidState m_6425_(BlockPos pPos) {
        return minecraft.f_91073_.m_6425_(pPos);
    }


    /**
     * Returns null when there is no viewer, when nothing passes the filter within reach, when the
     * hit entity is not a LivingEntity, or when the block hit is nearer than the target.
     */
    public LivingEntity getEntityInCrosshair(float partialTicks, double reachDistance) {
        Minecraft client = Minecraft.m_91087_();
        Entity viewer = client.m_91288_();

        if (viewer == null) {
            return null;
        }

        Vec3 position = viewer.m_20299_(partialTicks);
        Vec3 look = viewer.m_20252_(1.0F);
        // The end point is the eye position plus the look vector scaled by reach. For example,
        // look (0,0,1) with reach 5 ends 5 blocks ahead. The look vector uses a fixed 1.0F rather
        // than partialTicks.
        Vec3 end = position.m_82520_(look.f_82479_ * reachDistance, look.f_82480_ * reachDistance, look.f_82481_ * reachDistance);

        // Create a bounding box to search within, reducing the search space
        AABB searchBox = viewer.m_20191_()
                .m_82369_(look.m_82490_(reachDistance))
                .m_82377_(1.0, 1.0, 1.0);

        // Perform the entity hit detection
        EntityHitResult result = ProjectileUtil.m_37287_(viewer, position, end, searchBox, isVisible, reachDistance * reachDistance);
        // The box is the viewer's bounds stretched along the look vector and grown by 1 on each
        // axis. The last argument is the squared reach, which limits hits to that distance.
        if (result != null && result.m_82443_() != null) {
            // Ensure the entity hit is a LivingEntity
            if (result.m_82443_() instanceof LivingEntity target) {

                // The assert runs only when assertions are enabled. Without them, a null player
                // would instead be used by setupRayTraceContext.
                assert (client.f_91074_ != null);
                // Perform block raytrace to ensure no block obstructs the hit
                HitResult blockHit = this.m_45547_(setupRayTraceContext(client.f_91074_, reachDistance, ClipContext.Fluid.NONE));

                // A MISS means no block lies on the ray within reach, so the entity is returned at
                // once.
                if (blockHit.m_6662_().equals(HitResult.Type.MISS)) {
                    return target;
                }

                // This compares the eye-to-block-hit distance with the entity distance from the
                // player to the target. For example, a block 3 away and a target 4 away gives
                // null, while a block 6 away lets the target through.
                double blockDistance = blockHit.m_82450_().m_82554_(position);
                if (blockDistance > target.m_20270_(client.f_91074_)) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * The ray is rebuilt from pitch and yaw, which are converted from degrees to radians by
     * multiplying by pi/180. Yaw 0 and pitch 0 give yawCos = cos(-pi) = -1, yawSin = 0 and
     * pitchCos = -1. That makes the direction (0, 0, 1), so the ray points toward +Z. Block shapes
     * are tested by their OUTLINE.
     */
    private ClipContext setupRayTraceContext(Player player, double distance, ClipContext.Fluid fluidHandling) {
        float pitch = player.m_146909_();
        float yaw = player.m_146908_();
        Vec3 fromPos = player.m_20299_(1.0F);
        float yawCos = Mth.m_14089_(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = Mth.m_14031_(-yaw * 0.017453292F - (float) Math.PI);
        float pitchCos = -Mth.m_14089_(-pitch * 0.017453292F);
        float xComponent = yawSin * pitchCos;
        float yComponent = Mth.m_14031_(-pitch * 0.017453292F);
        float zComponent = yawCos * pitchCos;
        Vec3 toPos = fromPos.m_82520_(xComponent * distance, yComponent * distance, zComponent * distance);
        return new ClipContext(fromPos, toPos, ClipContext.Block.OUTLINE, fluidHandling, player);
    }

    public int m_141928_() {
        return 0;
    }

    public int m_141937_() {
        return 0;
    }
}
