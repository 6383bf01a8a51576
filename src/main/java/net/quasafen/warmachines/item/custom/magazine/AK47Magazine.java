/*
 * Defines a magazine item that passes a 30-round capacity and its name to MagazineItem, reporting
 * 30 from getMaxAmmoValue.
 */
package net.quasafen.warmachines.item.custom.magazine;

import net.quasafen.warmachines.item.MagazineItem;
import net.minecraft.world.item.Item;

public class AK47Magazine extends MagazineItem {
    public AK47Magazine(Properties pProperties) {
        super(pProperties, 30, "ak47_magazine");
    }

    @Override
    public int getMaxAmmoValue() {
        return 30;
    }

}
