/*
 * Magazine item whose initial ammo value is fixed at 20 and handed to MagazineItem.
 */
package net.quasafen.warmachines.item.custom.TestFolder1;

import net.minecraft.world.item.Item;

public class FG42Magazine extends MagazineItem
{
    public FG42Magazine(Item.Properties pProperties){
        super(pProperties, 20);
    }
}
