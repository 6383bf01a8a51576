// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: only what the mod and the stand-in game call.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of the world (isClientSide is true). */
public class ClientLevel extends Level {
    /** Stand-in only: the real one takes the connection, level data, dimension and more. */
    public ClientLevel() {
        super(true);
    }
}
