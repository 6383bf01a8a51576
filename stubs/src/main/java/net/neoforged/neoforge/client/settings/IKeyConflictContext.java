// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.IKeyConflictContext: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.settings;

/** When a key mapping is active, and which other contexts its key may clash with. */
public interface IKeyConflictContext {
    boolean isActive();
}
