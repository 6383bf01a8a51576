// Stand-in for Minecraft's net.minecraft.world.item.Items: only what the mod and the stand-in game call.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the stand-in knows: air, the item of an empty stack. */
public class Items {
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("air"), new Item(new Item.Properties()));
}
