// Stand-in for Minecraft's net.minecraft.world.InteractionHand: only what the mod and the stand-in game call.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
