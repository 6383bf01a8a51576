// Stand-in for Minecraft's net.minecraft.world.level.Level: only what the mod and the stand-in game call.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import org.jetbrains.annotations.Nullable;

/**
 * A world: its entities and its side. The stand-in's world has no blocks: every position holds
 * air. ClientLevel and ServerLevel subclass it.
 */
public abstract class Level {
    public final boolean isClientSide;
    private final DamageSources damageSources = new DamageSources();
    private final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    /** Stand-in only: the real constructor takes the level data, dimension and more. */
    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    /** Ticks this level has run; the server level counts them. */
    public long getGameTime() {
        return gameTime;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // --- entities ---

    /**
     * Adds a new entity, after posting EntityJoinLevelEvent on NeoForge.EVENT_BUS (a cancelled
     * event keeps it out). False if it was not added.
     */
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        entities.add(entity);
        return true;
    }

    /** Entities not removed whose box meets the given box, except one, passing the predicate. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    /** Every entity in the level, in the order they were added. */
    public Iterable<Entity> getAllEntities() {
        return Collections.unmodifiableList(entities);
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !p.isRemoved()) out.add(p);
        }
        return out;
    }

    /**
     * Stand-in only: ticks each entity not removed (counting its tickCount up first, as Minecraft's
     * level does), then drops the removed ones.
     */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) {
                e.tickCount++;
                e.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    // --- blocks ---

    /** The block state at each block position the box covers: all air. */
    public Stream<BlockState> getBlockStates(AABB box) {
        long count = (long) (Math.floor(box.maxX) - Math.floor(box.minX) + 1)
                * (long) (Math.floor(box.maxY) - Math.floor(box.minY) + 1)
                * (long) (Math.floor(box.maxZ) - Math.floor(box.minZ) + 1);
        return Stream.generate(() -> BlockState.AIR).limit(Math.max(1, count));
    }

    // --- sounds ---

    /**
     * Plays a sound. Recorded as Trace "sound &lt;id&gt; at x,y,z"; the server leaves out the player
     * passed (that player's client plays it itself).
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        standin.Trace.add("sound", sound.getLocation() + " at " + String.format(Locale.ROOT, "%.2f,%.2f,%.2f", x, y, z));
    }

    /** For trace texts: a registry id or the object itself. */
    protected static String idOf(Object particleType) {
        Object id = particleType instanceof net.minecraft.core.particles.ParticleType<?> t ? BuiltInRegistries.PARTICLE_TYPE.getKey(t) : null;
        return id == null ? String.valueOf(particleType) : id.toString();
    }
}
