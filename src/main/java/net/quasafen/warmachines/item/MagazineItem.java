package net.quasafen.warmachines.item;

import java.util.List;

import net.quasafen.warmachines.util.magazines.MagazineNBTData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Each stack's ammo count lives in NBT under magazineCurrentAmmo. The fields are shared by every
 * stack of this item.
 */
public class MagazineItem extends Item {

    public int maxAmmoValue;
    /**
     * Holds the last value read from any stack, not the value of a particular one.
     */
    public int currentAmmoValue;

    private String modelIdentifierTag;

    public MagazineItem(Item.Properties pProperties, int maxAmmoValue, String modelIdentifierTag) {
        super(pProperties);
        this.maxAmmoValue = maxAmmoValue;
        this.modelIdentifierTag = modelIdentifierTag;
    }

    @Override
    public void onCraftedBy(ItemStack pStack, Level pLevel, Player pPlayer) {
        MagazineNBTData magazineNBTData = new MagazineNBTData();
        magazineNBTData.setDefaultMagData(pStack, pPlayer);
        super.onCraftedBy(pStack, pLevel, pPlayer);
    }

    /**
     * Override that sets the current ammo capacity value to the max ammo value of each magazine item,as soon as the mag
     * is crafted/picked up
     */
    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Only a stack with no tag, or an empty one such as getOrCreateTag in the tooltip leaves, is
        // filled, so a 30-round magazine gets 30. A tag holding any key skips this.
        if(!pStack.hasTag()) {
            // The cast holds because this override runs only for stacks whose item is a
            // MagazineItem.
            MagazineItem magazineItem = (MagazineItem) pStack.getItem();
            var tag = pStack.getOrCreateTag();
            tag.putInt("magazineCurrentAmmo", magazineItem.maxAmmoValue);
            magazineItem.currentAmmoValue = tag.getInt("magazineCurrentAmmo");
        }

        super.inventoryTick(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    /**
     * Returns boolean value designating if the magazine is full(if current ammo == max ammo).
     */
    public boolean isFullMag(ItemStack stack){
        var tag = stack.getOrCreateTag();
        // A missing key reads 0, so a tagless stack counts as full only when the max is 0.
        int currentAmmo = tag.getInt("magazineCurrentAmmo");
        return currentAmmo == maxAmmoValue;
    }

    /**
     * Overrides the appendHoverText method of the Item class to display the current magazine ammo tooltip to the players.
     * Ammo tooltip data comes from the local NBTData values in the corresponding mag item.
     */
    @Override
    public void appendHoverText(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {

        var tag = pStack.getOrCreateTag();

        // Either branch adds a current/max line such as "Ammo capacity: 12/30", and both overwrite
        // the shared currentAmmoValue.
        if(isFullMag(pStack)){
            var currentValue = currentAmmoValue = tag.getInt("magazineCurrentAmmo");
            var maxValue = getMaxAmmoValue();
            pTooltipComponents.add(Component.literal("Ammo capacity: " + currentValue + "/" + maxValue));
        }

        else{
            var currentValue = currentAmmoValue = tag.getInt("magazineCurrentAmmo");
            var maxValue = maxAmmoValue = getMaxAmmoValue();
            pTooltipComponents.add(Component.literal("Ammo capacity: " + currentValue + "/" + maxValue));
        }

        super.appendHoverText(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public int getMaxAmmoValue(){
        return maxAmmoValue;
    }

    /**
     * Returns the last cached read, which may belong to another stack.
     */
    public int getCurrentAmmoValue(){
        return currentAmmoValue;
    }
    public String getModelIdentifierTag(){
        return modelIdentifierTag;
    }

    /**
     * Overwrites the magazine's count with the main-hand gun's internalAmmoCapacity, whatever the
     * magazine held: gun 7 and magazine 30 gives magazine 7. A missing key reads 0. The assert
     * checks only when assertions are enabled.
     */
    public void transferDataFromGunToMag(ItemStack magazineStack, ServerPlayer player){

        assert player != null;
        ItemStack heldItem = player.getMainHandItem();
        CompoundTag gunTag = heldItem.getOrCreateTag();
        var magazineTag = magazineStack.getOrCreateTag();

        var internalAmmoCapacityToTransfer = gunTag.getInt("internalAmmoCapacity");

        magazineTag.putInt("magazineCurrentAmmo", internalAmmoCapacityToTransfer);

    }

    /**
     * Returns the magazine's count and writes no ammo value to either tag.
     */
    public int transferDataFromMagToGun(ItemStack magazineStack, ServerPlayer player){

        assert player != null;
        ItemStack heldItem = player.getMainHandItem();
        var gunTag = heldItem.getOrCreateTag();

        var magazineTag = magazineStack.getOrCreateTag();

        return magazineTag.getInt("magazineCurrentAmmo");

    }
}
