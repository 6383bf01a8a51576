// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: only what the mod and the stand-in game call.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;

import standin.Trace;

/** The player this client controls. A system message is shown in chat at once (standin.Trace "chat"). */
public class LocalPlayer extends AbstractClientPlayer {

    /** Stand-in only: the real one also takes the connection, stats and recipe book. */
    public LocalPlayer(Minecraft minecraft, ClientLevel level) {
        super(level);
    }

    @Override
    public void sendSystemMessage(Component message) {
        Trace.add("chat", message.getString());
    }
}
