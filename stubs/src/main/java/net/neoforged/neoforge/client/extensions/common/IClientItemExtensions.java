// Stand-in for NeoForge's net.neoforged.neoforge.client.extensions.common.IClientItemExtensions: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

/**
 * An item's client-side rendering properties, given by Item.initializeClient. Items without any
 * get DEFAULT.
 */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.getItem());
    }

    static IClientItemExtensions of(Item item) {
        IClientItemExtensions extensions = ClientItemExtensionsTable.BY_ITEM.get(item);
        return extensions != null ? extensions : DEFAULT;
    }

    /** Stand-in only: the loader records what an item's initializeClient gave. */
    static void register(Item item, IClientItemExtensions extensions) {
        ClientItemExtensionsTable.BY_ITEM.put(item, extensions);
    }

    /** The pose of the arm holding the item; null leaves vanilla's choice. */
    @Nullable
    default HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
        return null;
    }

    /** The renderer for the item when its model is "builtin/entity". */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return Minecraft.getInstance().getItemRenderer().getBlockEntityRenderer();
    }
}

/** Stand-in only: what each item's initializeClient gave. */
final class ClientItemExtensionsTable {
    static final Map<Item, IClientItemExtensions> BY_ITEM = new ConcurrentHashMap<>();

    private ClientItemExtensionsTable() {}
}
