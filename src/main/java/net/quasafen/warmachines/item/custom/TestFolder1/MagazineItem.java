/*
 * Magazine item that holds a fixed initial ammo value and stores a current count under the
 * magazineAmmo key on each stack. Building the tooltip first rewrites that count to the initial
 * value, then shows it on both sides of a fraction, such as 20/20 for an FG42Magazine.
 */
package net.quasafen.warmachines.item.custom.TestFolder1;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MagazineItem extends Item {
    private static final String NBT_KEY = "magazineAmmo";
    /**
     * Fixed per item type and written to the stack on every reset.
     */
    private final int initialValue;

    public MagazineItem(Properties pProperties, int initialValue) {
        super(pProperties);
        this.initialValue = initialValue;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        resetMagazineAmmo(pStack); // Reset the stored ammo to the initial value whenever the tooltip is built
        int currentValue = getMagazineAmmo(pStack);
        // Both numbers come from the same just-reset value, so the line shows the initial value
        // twice.
        pTooltipComponents.add(Component.m_237113_("Ammo capacity: " + currentValue + "/" + currentValue));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public int getInitialValue() {
        return initialValue;
    }
    /**
     * Reads only and never resets. Only resetMagazineAmmo writes the entry.
     */
    public int getMagazineAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(NBT_KEY);
    }
    /**
     * Overwrites any stored count with initialValue, for example 20 for an FG42Magazine.
     */
    public void resetMagazineAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(NBT_KEY, getInitialValue());
    }
}
