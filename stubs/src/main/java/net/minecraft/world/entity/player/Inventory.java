// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: only what the mod and the stand-in game call.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * A player's inventory: 36 main slots (0-8 the hotbar), 4 armour slots and the offhand, 41 slots
 * in all, numbered in that order.
 */
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    private static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    /** The selected hotbar slot, 0-8. */
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < SELECTION_SIZE;
    }

    /** The stack in the selected hotbar slot: the main hand. */
    public ItemStack getSelected() {
        return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    /** The stack in a slot 0-40; EMPTY past the end. A negative slot throws, as in Minecraft. */
    public ItemStack getItem(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /** Takes up to count items out of a slot and returns them (EMPTY if the slot was empty). */
    public ItemStack removeItem(int slot, int count) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                ItemStack stack = list.get(slot);
                return !stack.isEmpty() && count > 0 ? stack.split(count) : ItemStack.EMPTY;
            }
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    /** The first empty main slot, or -1. */
    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    /**
     * A slot holding the same item and tag with room left: the selected slot first, then the
     * offhand, then the main slots in order; -1 if none.
     */
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
        if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) {
            if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack inSlot, ItemStack stack) {
        return !inSlot.isEmpty() && ItemStack.isSameItemSameTags(inSlot, stack) && inSlot.isStackable()
                && inSlot.getCount() < inSlot.getMaxStackSize();
    }

    /**
     * Adds a stack: first topping up stacks of the same item and tag to their max, then into empty
     * main slots. The given stack shrinks by what was taken; true if it was all taken.
     */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot == -1) slot = getFreeSlot();
            if (slot == -1) break;
            ItemStack inSlot = getItem(slot);
            int inSlotCount = inSlot.isEmpty() ? 0 : inSlot.getCount();
            int moved = Math.min(stack.getMaxStackSize() - inSlotCount, stack.getCount());
            if (moved <= 0) break;
            if (inSlot.isEmpty()) {
                setItem(slot, stack.copyWithCount(moved));
            } else {
                inSlot.grow(moved);
            }
            stack.shrink(moved);
        }
        return stack.isEmpty();
    }

    /**
     * Ticks every stack through Item.inventoryTick: the slot passed is the index within its part
     * (main, armour or offhand) and "selected" is whether that index is the selected slot, as in
     * Minecraft.
     */
    public void tick() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.isEmpty()) {
                    stack.inventoryTick(player.level(), player, i, selected == i);
                }
            }
        }
    }
}
