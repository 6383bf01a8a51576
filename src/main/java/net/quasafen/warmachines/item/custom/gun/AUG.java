/*
 * Configures an assault rifle item with its stats, magazines, fire modes, model resources and
 * animation names.
 */
package net.quasafen.warmachines.item.custom.gun;

import java.util.List;

import net.quasafen.warmachines.ModGunItems;
import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.item.custom.AssaultRifleItem;
import net.minecraft.world.item.Item;

public class AUG extends AssaultRifleItem {
    public AUG(Properties pProperties) {
        // Lists SAFE first among the fire modes and reuses both AK47 magazine items, and every
        // number and the fire-mode list match M16, so only the resource paths differ.
        super(pProperties, 10F, 10F, 0.05F, true, List.of(ModMagazineItems.AK47_30RND_MAGAZINE.get(), ModMagazineItems.AK47_75RND_MAGAZINE.get()), ModMagazineItems.BULLET_PLACEHOLDER.get(),
                80, 60, 3, 6.0F, -0.15F, 2.0F,
                0.8F, List.of(FireModes.SAFE, FireModes.SEMI, FireModes.AUTOMATIC), 6.22F, 0.48F, 2F, "geo/aug.geo.json", "textures/item/aug.png", "animations/aug.animation.json",
                15000, 10);
    }

    @Override
    public Item gun() {
        // Returns the registered AUG entry, so this may be called only once that registry entry
        // exists.
        return ModGunItems.AUG.get();
    }

    @Override
    public String fire1Animation() {
        // These strings are the animation names that the parent class uses for firing.
        return "fire";
    }

    @Override
    public String reloadAnimation() {
        return "reload";
    }

    @Override
    public String unloadAnimation() {
        return "unload";
    }
}
