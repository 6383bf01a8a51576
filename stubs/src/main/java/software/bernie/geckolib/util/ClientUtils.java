// Stand-in for GeckoLib's software.bernie.geckolib.util.ClientUtils: only what the mod and the stand-in game call.
package software.bernie.geckolib.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientUtils {
    private ClientUtils() {}

    /** The client's local player (null before one joined). */
    public static Player getClientPlayer() {
        return Minecraft.getInstance().player;
    }
}
