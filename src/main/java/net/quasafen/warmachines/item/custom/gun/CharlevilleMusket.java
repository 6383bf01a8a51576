/*
 * Configures a musket item with its stats, musket-ball ammo, model resources and animation names.
 */
package net.quasafen.warmachines.item.custom.gun;

import java.util.List;

import net.quasafen.warmachines.ModGunItems;
import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.item.custom.MusketItem;
import net.minecraft.world.item.Item;

public class CharlevilleMusket extends MusketItem {
    public CharlevilleMusket(Properties pProperties) {
        // Through MusketItem this sets damage 40, speed 9, inaccuracy 0.2, reload timer 200,
        // unload timer 0, rate of fire 8 and MUSKET as the only fire mode, which makes each shot
        // uncock the gun.
        super(pProperties, 40F, 9F, 0.2F, ModMagazineItems.MUSKET_BALL.get(), 200, 0, 8, 7.0F, 2.0F,
                2.3F, 1.25F, List.of(FireModes.MUSKET), 5.7F, 0.6F, 2.8F, "geo/charleville_musket.geo.json",
                "textures/item/charleville_musket.png", "animations/charleville_musket.animation.json", 50000, 10);
    }

    @Override
    public Item gun() {
        // Returns the registered CHARLEVILLE_MUSKET entry.
        return ModGunItems.CHARLEVILLE_MUSKET.get();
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
        // getUnloadAnimationName passes this null on unchanged, and MusketItem itself never
        // triggers an unload animation.
        return null;
    }
}
