// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns: only what the mod and the stand-in game call.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.util.Mth;

/** A player's item cooldowns, counted in ticks of this object's own tick(). */
public class ItemCooldowns {
    private final Map<Item, CooldownInstance> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        return getCooldownPercent(item, 0.0F) > 0.0F;
    }

    /** The part of the cooldown still left, 1 at its start down to 0. */
    public float getCooldownPercent(Item item, float partialTick) {
        CooldownInstance cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0F;
        float total = cooldown.endTime - cooldown.startTime;
        float left = cooldown.endTime - (tickCount + partialTick);
        return Mth.clamp(left / total, 0.0F, 1.0F);
    }

    public void tick() {
        tickCount++;
        Iterator<Map.Entry<Item, CooldownInstance>> it = cooldowns.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Item, CooldownInstance> e = it.next();
            if (e.getValue().endTime <= tickCount) {
                it.remove();
                onCooldownEnded(e.getKey());
            }
        }
    }

    /** Puts the item on cooldown for that many ticks, replacing any cooldown it had. */
    public void addCooldown(Item item, int ticks) {
        cooldowns.put(item, new CooldownInstance(tickCount, tickCount + ticks));
        onCooldownStarted(item, ticks);
    }

    public void removeCooldown(Item item) {
        cooldowns.remove(item);
        onCooldownEnded(item);
    }

    protected void onCooldownStarted(Item item, int ticks) {}

    protected void onCooldownEnded(Item item) {}

    private record CooldownInstance(int startTime, int endTime) {}
}
