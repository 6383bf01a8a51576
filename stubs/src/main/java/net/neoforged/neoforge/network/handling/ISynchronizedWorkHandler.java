// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.ISynchronizedWorkHandler: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

/** Runs a payload's work on the game thread. */
public interface ISynchronizedWorkHandler {
    CompletableFuture<Void> execute(Runnable task);
}
