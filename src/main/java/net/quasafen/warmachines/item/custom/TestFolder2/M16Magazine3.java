/*
 * Magazine item with a fixed capacity of 30 rounds.
 */
package net.quasafen.warmachines.item.custom.TestFolder2;

import net.minecraft.world.item.Item;

public class M16Magazine3 extends MagazineItem3{
    public M16Magazine3(Item.Properties pProperties) {
        super(pProperties, 30);
    }
}
