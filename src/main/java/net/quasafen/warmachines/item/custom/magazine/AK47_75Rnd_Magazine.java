/*
 * Defines the 75-round AK-47 magazine item; the capacity of 75 passed to MagazineItem and the
 * value returned by getMaxAmmoValue are kept equal.
 */
package net.quasafen.warmachines.item.custom.magazine;

import net.quasafen.warmachines.item.MagazineItem;
import net.minecraft.world.item.Item;

public class AK47_75Rnd_Magazine extends MagazineItem {
    public AK47_75Rnd_Magazine(Item.Properties pProperties) {
        super(pProperties, 75, "ak47_75rnd_magazine");
    }

    @Override
    public int getMaxAmmoValue() {
        return 75;
    }
}
