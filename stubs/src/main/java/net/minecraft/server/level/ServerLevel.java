// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: only what the mod and the stand-in game call.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/** The integrated server's level. */
public class ServerLevel extends Level {
    /** Stand-in only: the real constructor takes the server, the dimension and more. */
    public ServerLevel() {
        super(false);
    }

    /** Adds a joining player (posts EntityJoinLevelEvent, as for any entity). */
    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : super.players()) {
            if (p instanceof ServerPlayer sp) out.add(sp);
        }
        return out;
    }

    /**
     * Stand-in only (the real one takes a time-left check): one server tick of the level: every
     * entity not removed, players included, counts up its tickCount and ticks; removed ones are
     * dropped.
     */
    public void tick() {
        gameTime++;
        tickEntities();
    }

    @Override
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player == null) {
            super.playSound(null, x, y, z, sound, source, volume, pitch);
        }
    }

    /**
     * Sends particles to the players; recorded as Trace "particle &lt;id&gt; x&lt;count&gt; at x,y,z".
     * Returns to how many players they went.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        standin.Trace.add("particle", idOf(type.getType()) + " x" + count + " at " + String.format(Locale.ROOT, "%.2f,%.2f,%.2f", x, y, z));
        return players().size();
    }
}
