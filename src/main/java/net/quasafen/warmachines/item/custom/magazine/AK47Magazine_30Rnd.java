/*
 * Defines the 30-round AK-47 magazine item: it passes a capacity of 30 and its name to
 * MagazineItem and reports 30 as its maximum ammo.
 */
package net.quasafen.warmachines.item.custom.magazine;

import net.quasafen.warmachines.item.MagazineItem;
import net.minecraft.world.item.Item;

public class AK47Magazine_30Rnd extends MagazineItem {
    public AK47Magazine_30Rnd(Item.Properties pProperties) {
        super(pProperties, 30, "ak47_30rnd_magazine");
    }

    @Override
    public int getMaxAmmoValue() {
        return 30;
    }
}
