// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: only what the mod and the stand-in game call.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/**
 * A player: an inventory whose selected hotbar slot is the main hand and whose offhand slot is the
 * off hand, and item cooldowns. The client's LocalPlayer and the server's ServerPlayer are separate
 * objects with their own inventory and cooldowns.
 * <p>
 * Stand-in: tick() does not tick the inventory or the cooldowns; the stand-in game calls
 * getInventory().tick() and getCooldowns().tick() itself, in vanilla's order.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns;

    /** Stand-in only: the real constructor also takes a position, a rotation and a game profile. */
    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        this.cooldowns = createItemCooldowns();
    }

    protected ItemCooldowns createItemCooldowns() {
        return new ItemCooldowns();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            if (Inventory.isHotbarSlot(inventory.selected)) inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    /** Throws the stack out from the player's eyes as an item entity; null for an empty stack. Stand-in: no throw motion. */
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    /** Whether a container screen (chest, crafting table...) is open; the stand-in has none. */
    public boolean hasContainerOpen() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return isCrouching() ? 1.27F : 1.62F;
    }
}
