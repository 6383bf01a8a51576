// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag: only what the mod and the stand-in game call.
package net.minecraft.world.item;

/** Whether tooltips show advanced details (F3+H). */
public interface TooltipFlag {
    TooltipFlag NORMAL = new Default(false, false);

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
    }
}
