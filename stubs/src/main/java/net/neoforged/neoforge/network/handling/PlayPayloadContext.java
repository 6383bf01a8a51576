// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.PlayPayloadContext: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network.handling;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

/**
 * What a payload handler gets with the payload. Stand-in: only the work handler and the player
 * (the receiving side's player: the ServerPlayer for a server-bound payload).
 */
public record PlayPayloadContext(ISynchronizedWorkHandler workHandler, Optional<Player> player) {
}
