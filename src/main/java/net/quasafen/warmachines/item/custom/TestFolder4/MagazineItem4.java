/*
 * A magazine item that keeps its ammo count in the stack's CompoundTag under
 * MAGAZINE_CURRENT_AMMO, with its capacity set by the constructor. m_7836_, initCapabilities and
 * m_6883_ all route into setDefaultMagData. That method fills the tag to capacity only when a
 * player holds a GunItem4 and has that gun's magazine item in their inventory. The tooltip and
 * isFullMag read the tag back. The transfer methods move counts between this tag and the held
 * gun's tag, finding the player through the client Minecraft instance.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

import java.util.List;

import net.quasafen.warmachines.util.InventoryUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

public class MagazineItem4 extends Item {
    /**
     * Tag key for the capacity; only setMaxValueForTransfer writes it, so getMaxValueForTransfer
     * reads it back only after that call.
     */
    private static final String MAGAZINE_MAX_AMMO = "magazineMaxAmmo";
    private static final String MAGAZINE_CURRENT_AMMO = "magazineCurrentAmmo";
    private int maxAmmoValue;
    /**
     * A field on the item, not on a stack, so it holds whatever count was last filled or read,
     * from any stack of this item.
     */
    private int currentAmmoValue;

    public MagazineItem4(Properties pProperties, int maxAmmoValue) {
        super(pProperties);
        this.maxAmmoValue = maxAmmoValue;
    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) {
        // The player is passed here, so the fill can take place as soon as its gun and inventory
        // conditions hold.
        setDefaultMagData(pStack, pPlayer);
        super.m_7836_(pStack, pLevel, pPlayer);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Only stacks for which m_41782_ is false get the default fill. No player is given here,
        // so the fill waits for m_6883_ or m_7836_.
        if (!stack.m_41782_()) {
            setDefaultMagData(stack, null);
        }
        return super.initCapabilities(stack, nbt);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // The player is the entity whose inventory ticks this stack.
        Player player = (Player) pEntity;

        assert player != null;
        // Fills only when the player has an item of this stack's type in their inventory and
        // m_41782_ is false for the stack, so a stack that has already been written is not
        // refilled each tick.
        if (InventoryUtil.hasPlayerStackInInventory(player, pStack.m_41720_()) && !pStack.m_41782_()) {
            setDefaultMagData(pStack, player);
        }

        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    /**
     * Acts only when a player is given, the held item is a GunItem4 and its magazine item is in
     * the inventory. It fills pStack to maxAmmoValue. For AK47Magazine the count becomes 100.
     */
    public void setDefaultMagData(ItemStack pStack, @Nullable Player player) {
        // Both checks must pass; with a null player, such as from initCapabilities, nothing is
        // written.
        if (player != null && player.m_21205_().m_41720_() instanceof GunItem4 gunItem4) {
            if (InventoryUtil.hasPlayerStackInInventory(player, gunItem4.getMagazine())) {
                CompoundTag tag = pStack.m_41784_();
                tag.m_128405_(MAGAZINE_CURRENT_AMMO, maxAmmoValue);
                // Reads the value back so the shared field matches the tag just written, e.g. 100
                // for AK47Magazine.
                this.currentAmmoValue = tag.m_128451_(MAGAZINE_CURRENT_AMMO);
            }
        }

    }

    /**
     * Compares the stored count with this item's capacity: for AK47Magazine, a stored 100 gives
     * true and a stored 99 gives false.
     */
    public boolean isFullMag(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(MAGAZINE_CURRENT_AMMO) == maxAmmoValue;
    }


    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        CompoundTag tag = pStack.m_41784_();

        // When full, prints the capacity twice; otherwise prints the stored count over the
        // capacity, e.g. 60 stored in an AK47Magazine gives "Ammo capacity: 60/100". Both branches
        // also update the shared currentAmmoValue.
        if (isFullMag(pStack)) {
            CompoundTag tag1 = pStack.m_41784_();
            this.currentAmmoValue = tag1.m_128451_(MAGAZINE_CURRENT_AMMO);

            pTooltipComponents.add(Component.m_237113_("Ammo capacity: " + getMaxAmmoValue() + "/" + getMaxAmmoValue()));
        } else {
            CompoundTag tag2 = pStack.m_41784_();
            this.currentAmmoValue = tag2.m_128451_(MAGAZINE_CURRENT_AMMO);
            // Reassigns the field from getMaxAmmoValue so that a subclass override such as
            // AK47Magazine's decides the shown capacity.
            this.maxAmmoValue = getMaxAmmoValue();

            pTooltipComponents.add(Component.m_237113_("Ammo capacity: " + this.currentAmmoValue + "/" + this.maxAmmoValue));
        }

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }


    public int getMaxAmmoValue() {
        return maxAmmoValue;
    }


    public int getCurrentAmmoValue() {
        return currentAmmoValue;
    }



    /**
     * Reads MAGAZINE_MAX_AMMO, which only setMaxValueForTransfer writes.
     */
    public int getMaxValueForTransfer(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(MAGAZINE_MAX_AMMO);
    }

    public void setMaxValueForTransfer(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(MAGAZINE_MAX_AMMO, getMaxAmmoValue());
    }

    public int getCurrentValueForTransfer(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(MAGAZINE_CURRENT_AMMO);
    }

    /**
     * Writes the shared field rather than a value from this stack, so the result depends on which
     * stack last set currentAmmoValue.
     */
    public void setCurrentValueForTransfer(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(MAGAZINE_CURRENT_AMMO, getCurrentAmmoValue());
    }


    public void transferDataFromGunToMag(ItemStack magazineStack) {
        // Takes the player from the client Minecraft instance, so this runs only where that
        // instance has a player.
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21205_();

        CompoundTag gunTag = heldItem.m_41784_();
        CompoundTag magazineTag = magazineStack.m_41784_();

        int internalAmmoCapacityToTransfer = gunTag.m_128451_("internalAmmoCapacity");

        // Overwrites the magazine's count with the gun tag's "internalAmmoCapacity"; the gun's tag
        // is left unchanged.
        magazineTag.m_128405_(MAGAZINE_CURRENT_AMMO, internalAmmoCapacityToTransfer);
    }

    // Transfer data for ammo from mag to gun
    public int transferDataFromMagToGun(ItemStack magazineStack) {
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21205_();

        CompoundTag gunTag = heldItem.m_41784_();
        CompoundTag magazineTag = magazineStack.m_41784_();

        int internalAmmoCapacityToTransfer = gunTag.m_128451_("internalAmmoCapacity");

        // The result is the magazine's stored count; neither tag is changed here.
        int acceptedAmmoFromGun = magazineTag.m_128451_(MAGAZINE_CURRENT_AMMO);

        return acceptedAmmoFromGun;
    }

}
