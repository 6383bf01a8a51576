// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: only what the mod and the stand-in game call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

/** Where damage came from: its kind, the entity that dealt it directly and the one that caused it. */
public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    /** Stand-in only: the real one takes a DamageType holder. */
    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public String getMsgId() {
        return msgId;
    }

    /** The entity that caused the damage, e.g. a projectile's owner. */
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    /** The entity that dealt the damage, e.g. the projectile. */
    @Nullable
    public Entity getDirectEntity() {
        return directEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
