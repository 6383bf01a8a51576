/*
 * Gives rifle subclasses a fixed shape over GunItem: the constructor hands every stat straight to
 * GunItem, and each getter override forwards to an abstract hook. A concrete rifle therefore
 * supplies its gun item, animation names and asset locations only by implementing the abstract
 * methods.
 */
package net.quasafen.warmachines.item;

import java.util.List;

import net.minecraft.world.item.Item;

public abstract class AssaultRifleItem extends GunItem {

    public abstract Item gun();

    public abstract String fire1Animation();

    public abstract String reloadAnimation();

    public abstract String unloadAnimation();

    public abstract String modelLocation();
    public abstract String textureLocation();
    public abstract String animationLocation();
    /**
     * Holds no state of its own; all twenty arguments pass to GunItem in the same order.
     */
    public AssaultRifleItem(Properties pProperties, float damage, float speed, float inaccuracy, boolean requiresMagazine,
                            Item requiredMagazine, Item requiredBullet, int reloadTimer, int unloadTimer, int rateOfFire,
                            float verticalRecoil, float horizontalRecoil, List<GunItem.FireModes> firingModes, float adsXPos,
                            float adsYPos, float adsZPos, String modelLocation, String textureLocation, String animationLocation, int timeBeforeIdlePlays) {
        super(pProperties, damage, speed, inaccuracy, requiresMagazine, requiredMagazine, requiredBullet, reloadTimer, unloadTimer, rateOfFire, verticalRecoil, horizontalRecoil, firingModes, adsXPos, adsYPos, adsZPos, modelLocation, textureLocation, animationLocation, timeBeforeIdlePlays);
    }

    /**
     * Reads the subclass's gun() on every call instead of caching it.
     */
    @Override
    public Item getGun() {
        return gun();
    }

    @Override
    public String getFire1AnimationName() {
        return fire1Animation();
    }

    @Override
    public String getReloadAnimationName() {
        return reloadAnimation();
    }

    @Override
    public String getUnloadAnimationName() {
        return unloadAnimation();
    }

}
