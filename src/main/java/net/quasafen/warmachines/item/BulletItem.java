/*
 * Adds no behaviour to Item; its stacks act as the given properties set.
 */
package net.quasafen.warmachines.item;

import net.minecraft.world.item.Item;

public class BulletItem extends Item {

    public BulletItem(Properties pProperties) {
        super(pProperties);
    }
}
