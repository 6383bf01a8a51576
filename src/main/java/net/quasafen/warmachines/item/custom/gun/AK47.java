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

public class AK47 extends AssaultRifleItem {
    public AK47 (Properties pProperties) {
        // Accepts both the AK47_30RND_MAGAZINE and AK47_75RND_MAGAZINE items and offers SEMI and
        // AUTOMATIC fire, with no SAFE mode, unlike AUG and M16.
        super(pProperties, 15F, 10F, 0.05F, true, List.of(ModMagazineItems.AK47_30RND_MAGAZINE.get(), ModMagazineItems.AK47_75RND_MAGAZINE.get()), ModMagazineItems.BULLET_PLACEHOLDER.get(),
                110, 40, 3, 1.2F, 0.8F, 0.9F,
                0.2F, List.of(FireModes.SEMI, FireModes.AUTOMATIC), 6.5F, 0.14F, 4F, "geo/ak47.geo.json", "textures/item/ak47.png", "animations/ak47.animation.json",
                15000, 10);
    }

    @Override
    public Item gun() {
        // Returns the registered AK47 entry, so this may be called only once that registry entry
        // exists.
        return ModGunItems.AK47.get();
    }


    @Override
    public String fire1Animation() {
        // AUG, M16 and WebleyMk6 return the same three animation names.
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
