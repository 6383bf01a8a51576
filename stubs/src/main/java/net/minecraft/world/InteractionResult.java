// Stand-in for Minecraft's net.minecraft.world.InteractionResult: only what the mod and the stand-in game call.
package net.minecraft.world;

/** How an interaction went. */
public enum InteractionResult {
    CONSUME,
    PASS
}
