// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.ProjectileImpactEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when a projectile is about to hit something; cancelling it skips the hit. */
public class ProjectileImpactEvent extends EntityEvent implements ICancellableEvent {

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
    }
}
