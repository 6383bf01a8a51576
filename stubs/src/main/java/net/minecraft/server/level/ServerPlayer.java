// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: only what the mod and the stand-in game call.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ServerItemCooldowns;

/**
 * The server's player. Its messages and cooldowns are kept for the stand-in game to send to the
 * client at the end of the server tick.
 */
public class ServerPlayer extends Player {
    /** Stand-in only: system messages sent to this player, not yet shown on the client. */
    public final List<Component> pendingChat = new ArrayList<>();

    /** Stand-in only: the real constructor takes the server, a game profile and client options. */
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    protected ItemCooldowns createItemCooldowns() {
        return new ServerItemCooldowns(this);
    }

    @Override
    public void sendSystemMessage(Component message) {
        pendingChat.add(message);
    }
}
