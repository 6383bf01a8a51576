/*
 * A magazine item that writes its capacity and current count into the stack's tag under
 * "maxMagAmmo" and "currentMagAmmo". m_7836_ and initCapabilities copy both values from the item's
 * fields, which the constructor sets to the same number. The tooltip then reads them from the tag
 * rather than from the fields.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

public class MagazineTestItem5 extends Item {
    /**
     * Per-item values used only as the source for new stacks; counts for each stack live in the
     * tag.
     */
    private int maxAmmo;
    private int currentAmmo;

    public MagazineTestItem5(Properties pProperties, int maxAmmo) {
        super(pProperties);
        this.maxAmmo = maxAmmo;
        // No shown code changes currentAmmo, so every new stack is written as full.
        this.currentAmmo = maxAmmo;

    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) {
        // Writes both keys every time m_7836_ runs, so any count already on the stack is reset to
        // full.
        setMaxAmmo(pStack);
        setCurrentAmmo(pStack, this.getCurrentAmmo());
        super.m_7836_(pStack, pLevel, pPlayer);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {

        // Only stacks for which m_41782_ is false are filled, so a loaded stack keeps its count.
        if (!stack.m_41782_()) {
            this.setMaxAmmo(stack);
            setCurrentAmmo(stack, this.getCurrentAmmo());
        }


        return super.initCapabilities(stack, nbt);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Reads from the tag, so for TestMagazine a fresh stack shows "Ammo capacity: 20/20".
        int maxAmmo = this.getMaxAmmoValue(pStack);
        int currentAmmo = this.getCurrentAmmoValue(pStack);
        pTooltipComponents.add(Component.m_237113_("Ammo capacity: " + currentAmmo + "/" + maxAmmo));

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }


    public int getMaxAmmo() {
        return maxAmmo;
    }


    public int getCurrentAmmo() {
        return currentAmmo;
    }

    /**
     * Reads the stack's tag, unlike getMaxAmmo, which returns the item field.
     */
    public int getMaxAmmoValue(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("maxMagAmmo");
    }

    public void setMaxAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("maxMagAmmo", this.getMaxAmmo());
    }

    public int getCurrentAmmoValue(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("currentMagAmmo");
    }

    /**
     * Stores the given count as is; the caller chooses the value.
     */
    public void setCurrentAmmo(ItemStack stack, int currentAmmo) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("currentMagAmmo", currentAmmo);
    }
}
