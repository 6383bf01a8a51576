// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: only what the mod and the stand-in game call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

/** Where damage came from: its kind, the entity that dealt it directly and the one that caused it. */
public class DamageSource {
    private final String msgId;

    /** Stand-in only: the real one takes a DamageType holder. */
    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
