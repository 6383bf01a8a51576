/*
 * Implements a gun item that stores its round count in the stack's CompoundTag under "ammo" and
 * spends one round per use. A use acts only when f_46443_ is false and the held stack is a
 * GunItem3, and it also needs the configured magazine item somewhere in the player's inventory.
 * The static getAmmo and setAmmo helpers are the only code that touches that tag key, and the
 * tooltip shows the same value.
 */
package net.quasafen.warmachines.item.custom.TestFolder2;

import java.util.List;

import net.quasafen.warmachines.util.InventoryUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class GunItem3 extends Item {

    /**
     * Starts null, and only setGun assigns it.
     */
    private Item gun;
    private Item magazine;

    private static final String AMMO_NBT_KEY = "ammo";

    /**
     * magazine is the item whose presence in the inventory lets the gun fire; its stacks must be
     * MagazineItem3 instances for the reload cast in m_7203_ to succeed.
     */
    public GunItem3(Item magazine) {
        super(new Item.Properties().m_41487_(1));
        this.magazine = magazine;
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemStack = pPlayer.m_21120_(pUsedHand);

        if(!pLevel.f_46443_){

            if(itemStack.m_41720_() instanceof GunItem3) {

                if(InventoryUtil.hasPlayerStackInInventory(pPlayer, magazine)){

                    int currentValue = getAmmo(itemStack);
                    // A count of zero or less fires nothing: it sends "No ammo" and refills the gun
                    // from the magazine for the next use.
                    if(currentValue > 0) {

                        // Example: with 3 rounds stored this writes 2, and the player then sees
                        // "Ammo: 2".
                        setAmmo(itemStack,currentValue - 1);

                        pPlayer.m_213846_(Component.m_237113_("Ammo: " + getAmmo(itemStack)));
                    }
                    else {
                        // InventoryUtil finds the inventory slot that holds the magazine, and the
                        // cast requires that stack's item to be a MagazineItem3; with an
                        // M16Magazine3 the gun's count goes from 0 to 30.
                        ItemStack magazineItemStack = pPlayer.m_150109_().m_8020_(InventoryUtil.selectItemFromInventory(pPlayer,magazine));
                        MagazineItem3 magazineItem3 = (MagazineItem3) magazineItemStack.m_41720_();

                        // Refill the gun to the magazine's capacity
                        setAmmo(itemStack,magazineItem3.getAmmoAmount());

                        pPlayer.m_213846_(Component.m_237113_("No ammo"));
                    }
                }
                else{
                    pPlayer.m_213846_(Component.m_237113_("No magazine in inventory"));
                }
            }
        }


        return InteractionResultHolder.m_19096_(itemStack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The count line is added before the lines that super contributes.
        pTooltipComponents.add(Component.m_237113_("Ammo: " + getAmmo(pStack)));

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Reads the int stored under AMMO_NBT_KEY in the tag that m_41784_ returns for the stack; it
     * is static so any code holding a stack can read the count.
     */
    public static int getAmmo(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        return nbt.m_128451_(AMMO_NBT_KEY);
    }

    public static void setAmmo(ItemStack stack, int ammo) {
        // Overwrites the stored count with the exact value given, with no bounds check.
        CompoundTag nbt = stack.m_41784_();
        nbt.m_128405_(AMMO_NBT_KEY, ammo);
    }


    public Item getGun() {
        return gun;
    }

    public void setGun(Item gun) {
        this.gun = gun;
    }

    public Item getMagazine() {
        return magazine;
    }

    public void setMagazine(Item magazine) {
        this.magazine = magazine;
    }
}
