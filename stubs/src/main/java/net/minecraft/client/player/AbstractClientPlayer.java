// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer: only what the mod and the stand-in game call.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** A player as the client sees it, with its skin. */
public abstract class AbstractClientPlayer extends Player {
    /** Vanilla's default wide skin (Steve). */
    private static final PlayerSkin DEFAULT_SKIN =
            new PlayerSkin(new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png"), false);

    /** Stand-in only: the real one also takes the game profile. */
    protected AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /** The skin; stand-in players have no profile, so it is the default skin. */
    public PlayerSkin getSkin() {
        return DEFAULT_SKIN;
    }
}
