// Stand-in for Minecraft's net.minecraft.core.BlockPos: only what the mod and the stand-in game call.
package net.minecraft.core;

/** The integer position of a block. */
public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
