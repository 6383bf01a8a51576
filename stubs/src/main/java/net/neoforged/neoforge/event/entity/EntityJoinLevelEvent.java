// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.EntityJoinLevelEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when an entity is added to a level; cancelling it keeps the entity out. */
public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {

    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity);
    }
}
