// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoItem: only what the mod and the stand-in game call.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

/**
 * An animated item. Its stacks are told apart by a long id in the stack's tag ("GeckoLibID"),
 * which the server assigns and which travels with the stack (and its copies) to the client.
 */
public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    /** The stack's id: Long.MAX_VALUE without a tag, 0 with a tag but no id. */
    static long getId(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (tag == null) {
            return Long.MAX_VALUE;
        }
        return tag.getLong(ID_NBT_KEY);
    }

    /** The stack's id, first storing a new one (distinct from every other assigned) if it has none. */
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.getOrCreateTag();
        if (tag.contains(ID_NBT_KEY)) {
            return tag.getLong(ID_NBT_KEY);
        }
        long id = IdCounter.NEXT.incrementAndGet();
        tag.putLong(ID_NBT_KEY, id);
        return id;
    }

    /** Stand-in for the level's saved id counter: one counter for the JVM, first id 1. */
    final class IdCounter {
        private static final AtomicLong NEXT = new AtomicLong();

        private IdCounter() {}
    }
}
