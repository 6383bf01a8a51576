/*
 * Server-side inventory scans and edits for guns. The scans find a given item, a loaded magazine
 * (one whose magazineCurrentAmmo tag is above zero) or a total item count. The add and remove
 * helpers act only when the main hand holds a GunItem, and they pick slots using that gun's
 * compatible magazines or bullet item. Scans run from slot 0 upward and stop at the first match,
 * so the lowest matching slot wins, and the index lookups return -1 when nothing matches.
 */
package net.quasafen.warmachines.util;

import java.util.List;

import net.quasafen.warmachines.item.BulletItem;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.MagazineItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ServerInventoryUtil {
    /**
     * Runs over every container slot, not just the main item list, and returns on the first
     * non-empty stack of the item.
     */
    public static boolean hasPlayerStackInInventory(ServerPlayer player, Item item) {
        for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
            ItemStack currentStack = player.getInventory().getItem(i);

            if (!currentStack.isEmpty() && currentStack.is(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Besides answering, it records the item of the first loaded compatible magazine on the held
     * GunItem through setCurrentMagazine. The main hand must therefore hold a GunItem or the cast
     * throws. A false result leaves the current magazine unchanged.
     */
    public static boolean hasMagazineStackInInventory(ServerPlayer player, List<Item> itemList) {
        for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
            ItemStack currentStack = player.getInventory().getItem(i);
            // An untagged stack gets a fresh empty tag, whose getInt returns 0, so untagged
            // magazines count as empty and are passed over.
            CompoundTag tag = currentStack.hasTag() ? currentStack.getTag() : new CompoundTag();

            if (!currentStack.isEmpty() && itemList.contains(currentStack.getItem())) {
                if (tag.getInt("magazineCurrentAmmo") > 0) {
                    ItemStack heldItem = player.getMainHandItem();
                    GunItem gunItem = (GunItem) heldItem.getItem();
                    gunItem.setCurrentMagazine(currentStack.getItem());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as hasMagazineStackInInventory without the side effect. For example, with an empty
     * magazine in slot 0 and a loaded one in slot 5, it returns 5.
     */
    public static int getFirstMagazineInventoryIndex(ServerPlayer player, List<Item> itemList) {
        for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
            ItemStack currentStack = player.getInventory().getItem(i);
            CompoundTag tag = currentStack.hasTag() ? currentStack.getTag() : new CompoundTag();

            if (!currentStack.isEmpty() && itemList.contains(currentStack.getItem())) {
                if (tag.getInt("magazineCurrentAmmo") > 0) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Does nothing unless item is a MagazineItem, player is non-null and the main hand holds a
     * GunItem. The new magazine receives its ammo from the gun before it is added to the
     * inventory, or dropped when the inventory has no room for it.
     */
    public static void addMagazineToInventoryWithUpdatedData(Item item, ServerPlayer player) {
        if (item instanceof MagazineItem magazineItem) {
            if (player != null) {
                ItemStack gunStack = player.getMainHandItem();
                if (gunStack.getItem() instanceof GunItem gunItem) {
                    CompoundTag gunTag = gunStack.getOrCreateTag();

                    ItemStack magazineStack = new ItemStack(item);
                    magazineItem.transferDataFromGunToMag(magazineStack, player);

                    if (!player.getInventory().add(magazineStack)) {
                        player.drop(magazineStack, false);
                    }
                }
            }
        }
    }

    /**
     * Removes one magazine from the first slot holding a loaded compatible magazine, if there is
     * one. The item argument only decides whether anything happens at all.
     */
    public static void removeMagazineItemFromInventory(Item item, ServerPlayer player) {
        if (item instanceof MagazineItem magazineItem) {
            if (player != null) {
                ItemStack gunStack = player.getMainHandItem();
                // The slot lookup is repeated twice more below. Nothing changes the inventory
                // between the scans, so all three return the same slot.
                if (gunStack.getItem() instanceof GunItem gunItem && getFirstMagazineInventoryIndex(player, gunItem.getCompatibleMagazines()) != -1) {
                    ItemStack itemStack = player.getInventory().getItem(getFirstMagazineInventoryIndex(player, gunItem.getCompatibleMagazines()));
                    magazineItem = (MagazineItem) itemStack.getItem();

                    player.getInventory().removeItem(getFirstMagazineInventoryIndex(player, gunItem.getCompatibleMagazines()), 1);
                }
            }
        }
    }

    /**
     * Sums stack sizes over the main item list only, so armor and offhand slots are left out,
     * unlike the slot-index scans. For example, stacks of 64 and 10 give 74.
     */
    public static int getItemCountInPlayerInventory(ServerPlayer player, Item stackToLookFor) {
        int itemCount = 0;

        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(stackToLookFor)) {
                itemCount += stack.getCount();
            }
        }

        return itemCount;
    }

    /**
     * Same scan as hasPlayerStackInInventory, but it returns the slot index, or -1.
     */
    public static int getFirstInventoryIndex(ServerPlayer player, Item item) {
        for (int i = 0; i < player.getInventory().getContainerSize(); ++i) {
            ItemStack currentStack = player.getInventory().getItem(i);

            if (!currentStack.isEmpty() && currentStack.is(item)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Takes bullets from the first slot holding the gun's bullet only, if any slot does. removeItem
     * takes at most that slot's count, so asking for 5 from a slot of 3 removes 3.
     */
    public static void removeBulletItemFromInventory(Item item, ServerPlayer player, int count) {
        if (item instanceof BulletItem bulletItem) {
            if (player != null) {
                ItemStack gunStack = player.getMainHandItem();
                if (gunStack.getItem() instanceof GunItem gunItem && getFirstInventoryIndex(player, gunItem.getBullet()) != -1) {
                    ItemStack itemStack = player.getInventory().getItem(getFirstInventoryIndex(player, gunItem.getBullet()));
                    bulletItem = (BulletItem) itemStack.getItem();

                    player.getInventory().removeItem(getFirstInventoryIndex(player, gunItem.getBullet()), count);
                }
            }
        }
    }
}
