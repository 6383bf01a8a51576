// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: only what the mod and the stand-in game call.
package net.minecraft.world.level.block.state;

/** Block behaviour; the stand-in's world has no blocks, so only the state's isAir matters. */
public abstract class BlockBehaviour {
    public abstract static class BlockStateBase {
        private final boolean air;

        protected BlockStateBase(boolean air) {
            this.air = air;
        }

        public boolean isAir() {
            return air;
        }
    }
}
