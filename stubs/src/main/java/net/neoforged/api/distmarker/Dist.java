// Stand-in for NeoForge's net.neoforged.api.distmarker.Dist: only what the mod and the stand-in game call.
package net.neoforged.api.distmarker;

/** The two physical sides a game can run as. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;
}
