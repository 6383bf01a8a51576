// Stand-in for NeoForge's net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS for the client player's connection, on the client only. */
public abstract class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;

    protected ClientPlayerNetworkEvent(LocalPlayer player) {
        this.player = player;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    /** The client player logged in to the server. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        /** Stand-in only: the real one also takes the game mode and the connection. */
        public LoggingIn(LocalPlayer player) {
            super(player);
        }
    }
}
