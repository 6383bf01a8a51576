/*
 * Configures a musket item with its stats, musket-ball ammo, model resources and animation names.
 */
package net.quasafen.warmachines.item.custom.gun;

import java.util.List;

import net.quasafen.warmachines.ModGunItems;
import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.item.custom.MusketItem;
import net.minecraft.world.item.Item;

public class EnfieldMusket_1815 extends MusketItem {
    public EnfieldMusket_1815(Properties pProperties) {
        // Every value matches CharlevilleMusket except the geo, texture and animation paths,
        // including the unload timer of 0 and MUSKET as the only fire mode.
        super(pProperties, 40F, 9F, 0.2F, ModMagazineItems.MUSKET_BALL.get(), 200, 0, 8, 7.0F, 2.0F,
                2.3F, 1.25F, List.of(FireModes.MUSKET), 5.7F, 0.6F, 2.8F, "geo/1815_enfield_musket.geo.json",
                "textures/item/1815_enfield_musket.png", "animations/1815_enfield_musket.animation.json", 50000, 10);
    }

    @Override
    public Item gun() {
        // Returns the registered ENFIELD_MUSKET_1815 entry.
        return ModGunItems.ENFIELD_MUSKET_1815.get();
    }

    @Override
    public String fire1Animation() {
        return "fire";
    }

    @Override
    public String reloadAnimation() {
        return "reload";
    }

    @Override
    public String unloadAnimation() {
        // getUnloadAnimationName passes this null on unchanged, and MusketItem never triggers an
        // unload animation.
        return null;
    }
}
