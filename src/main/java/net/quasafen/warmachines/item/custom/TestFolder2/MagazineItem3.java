/*
 * Magazine item with a fixed capacity, which GunItem3 copies into the gun's ammo count when the
 * gun runs dry.
 */
package net.quasafen.warmachines.item.custom.TestFolder2;

import net.minecraft.world.item.Item;

public class MagazineItem3 extends Item {

    private final int ammoAmount;

    public MagazineItem3(Properties pProperties, int ammoAmount) {
        super(pProperties);
        this.ammoAmount = ammoAmount;
    }

    public int getAmmoAmount() {
        return ammoAmount;
    }
}
