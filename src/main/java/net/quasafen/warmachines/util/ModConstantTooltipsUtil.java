/*
 * Holds the translation keys for the ammo count, fire mode and damage tooltip lines of gunitem4.
 */
package net.quasafen.warmachines.util;

public class ModConstantTooltipsUtil {

    public static final String AMMO_COUNT_TOOLTIP = "tooltip.warmachines.gunitem4.ammo_count";
    public static final String FIRE_MODE_TOOLTIP = "tooltip.warmachines.gunitem4.fire_mode";
    public static final String DAMAGE_TOOLTIP = "tooltip.warmachines.gunitem4.damage";
}
