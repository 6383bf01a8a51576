// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: only what the mod and the stand-in game call.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A stack lying in the world. Stand-in: it does not fall, merge, despawn or get picked up. */
public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    @Override
    protected void defineSynchedData() {}

    public ItemStack getItem() {
        return item;
    }
}
