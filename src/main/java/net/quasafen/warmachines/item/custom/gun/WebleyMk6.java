/*
 * Configures a double-action revolver item with its stats, WEBLEY_455 ammo, single SEMI fire mode,
 * resources, capacity and animation names.
 */
package net.quasafen.warmachines.item.custom.gun;

import java.util.List;

import net.quasafen.warmachines.ModGunItems;
import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.item.custom.DoubleActionRevolverItem;
import net.minecraft.world.item.Item;

public class WebleyMk6 extends DoubleActionRevolverItem{
    public WebleyMk6 (Properties pProperties) {
        // SEMI is the only fire mode listed, so this revolver offers neither SAFE nor AUTOMATIC.
        super(pProperties, 12.5F, 10, 0.05F, ModMagazineItems.WEBLEY_455.get(), 100, 60, 7, 2.25F, 3F, 0.8F, 0.6F,
                List.of(FireModes.SEMI), 6.46F, 1.45F, 2.0F, "geo/webley_mk6.geo.json", "textures/item/webley_mk6.png",
                "animations/webley_mk6.animation.json", 15000, 10);
    }

    @Override
    public int maxAmmoCapacity() {
        // Reports a capacity of six rounds to DoubleActionRevolverItem.
        return 6;
    }

    @Override
    public boolean magShouldBeHiddenOnFireEvent() {
        // Answers true to the parent class's magShouldBeHiddenOnFireEvent query.
        return true;
    }

    @Override
    public Item gun() {
        // Returns the registered WEBLEY_MK6 entry.
        return ModGunItems.WEBLEY_MK6.get();
    }


    @Override
    public String fire1Animation() {
        // These are the same animation names that AK47, AUG and M16 return.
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
