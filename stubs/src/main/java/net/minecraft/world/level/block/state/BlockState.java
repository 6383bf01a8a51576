// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState: only what the mod and the stand-in game call.
package net.minecraft.world.level.block.state;

/** A block state. The stand-in's world is all air. */
public class BlockState extends BlockBehaviour.BlockStateBase {
    /** Stand-in only: the air state every position of the stand-in's world holds. */
    public static final BlockState AIR = new BlockState(true);

    private BlockState(boolean air) {
        super(air);
    }
}
