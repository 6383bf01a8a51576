// Stand-in for Minecraft's net.minecraft.world.item.ServerItemCooldowns: only what the mod and the stand-in game call.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

/**
 * A server player's cooldowns. Where Minecraft sends each started or ended cooldown to the client,
 * the stand-in records it in {@link #startedCooldowns} for the stand-in game to copy over.
 */
public class ServerItemCooldowns extends ItemCooldowns {
    /**
     * Stand-in only: cooldowns started (item, ticks) or ended (item, 0) since the game last
     * drained the list; the game applies each as addCooldown(item, ticks) on the client.
     */
    public final List<Map.Entry<Item, Integer>> startedCooldowns = new ArrayList<>();

    public ServerItemCooldowns(ServerPlayer player) {
    }

    @Override
    protected void onCooldownStarted(Item item, int ticks) {
        super.onCooldownStarted(item, ticks);
        startedCooldowns.add(Map.entry(item, ticks));
    }

    @Override
    protected void onCooldownEnded(Item item) {
        super.onCooldownEnded(item);
        startedCooldowns.add(Map.entry(item, 0));
    }
}
