/*
 * Gun item that keeps an ammo count and a magazine-inserted flag as int entries in each stack's
 * compound tag, and plays GeckoLib animations when it fires or reloads. On the server, m_7203_
 * checks that the flag equals 1 and removes one round if the count is positive. It then messages
 * the player and triggers the fire animation on shoot_controller. animatedReload1 triggers the
 * empty-reload animation on reload_controller_auto. registerControllers reads the current
 * animation names and RawAnimation fields, so the name setters, which also rebuild those fields,
 * have to run before it for the controllers to hold them.
 */
package net.quasafen.warmachines.item.custom.TestFolder1;

import java.util.List;

import net.quasafen.warmachines.util.InventoryUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GunItem extends Item implements GeoItem
{

    // LIST ALL ANIMATION NAMES HERE
    private String fire1AnimationName;
    private String tacticalReload1AnimationName;
    private String emptyReload1AnimationName;
    // ----------------------------------------------------------------------------
    // CREATE ALL ANIMATIONS HERE
    private RawAnimation AUTO_FIRE = RawAnimation.begin().thenPlay(getFire1AnimationName());
    /**
     * Built from the name at construction time. setEmptyReload1AnimationName replaces it with one
     * built from the new name, and registerControllers binds whichever instance is current.
     */
    private RawAnimation EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(getEmptyReload1AnimationName());
    // -----------------------------------------------------------------------------
    // NON-ANIMATION RELATED OBJECTS HERE
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Bullet stats are set by the constructor and read only through the getters below.
     */
    private float bulletDamage;
    private float bulletSpeed;
    private float bulletInaccuracy;

    private boolean requiresMagazine;
    private int gunItemCurrentMagazineHolder;
    private int gunItemMaximumMagazineHolder;
    private MagazineItem magazineItem21;

    /**
     * A single instance field shared by every stack of this item; the per-stack count is the tag
     * entry under AMMO_NBT_KEY, which this field does not track.
     */
    private int ammo;

    public ItemStack gunStack;
    public ItemStack magazineStack;

    private Item gun;
    /**
     * The item that setMagazineInsertionNBTValue looks for in the player's inventory; it comes
     * from the constructor's requiredMagazine.
     */
    private Item magazine;

    // Identifier constant for nbt values
    private static final String AMMO_NBT_KEY = "ammo";
    /**
     * Stored as int 1 or 0, not as a boolean; readers compare the value against 1.
     */
    private static final String MAGAZINE_PRESENT_NBT_KEY = "magazinePresent";

    public GunItem(float damage, float speed, float inaccuracy, boolean requiresMagazine, Item requiredMagazine)
    {
        super(new Properties().m_41487_(1));
        this.bulletDamage = damage;
        this.bulletSpeed = speed;
        this.bulletInaccuracy = inaccuracy;
        this.requiresMagazine = requiresMagazine;
        this.magazine = requiredMagazine;
        // Registers this item with GeckoLib's synced-animatable handling, so triggerAnim calls
        // made on the server can reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Reads the main-hand stack, which need not be a stack of this item; any value other than 1
     * counts as not inserted.
     */
    public boolean hasMagazineInserted(Player player)
    {
        ItemStack itemStack = player.m_21120_(InteractionHand.MAIN_HAND);
        int value = getMagazineInsertionNBTValue(itemStack);
        return value == 1;
    }

    /**
     * Maps true to 1 and false to 0 on the main-hand stack; the write still depends on the
     * magazine-carry check in setMagazineInsertionNBTValue.
     */
    public void setMagazineInserted(Player player, boolean inserted)
    {
        ItemStack itemStack = player.m_21120_(InteractionHand.MAIN_HAND);
        if(inserted)
        {
            setMagazineInsertionNBTValue(player, itemStack, 1);
        } else {
            setMagazineInsertionNBTValue(player, itemStack, 0);
        }
    }

    /**
     * The tag is touched only when pLevel.f_46443_ is false; the ServerLevel cast below relies on
     * staying inside that branch.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemStack = pPlayer.m_21120_(pUsedHand);
        if(!pLevel.f_46443_)
        {
            // The insertion check comes before the ammo check, so a stack with rounds but no
            // magazine reports that the magazine is not inserted.
            if(getMagazineInsertionNBTValue(itemStack) == 1)
            {
                int currentValue = getAmmoNBTValue(itemStack);
                // Counts of zero or less refuse to fire. Example: a count of 1 becomes 0 and the
                // message reads "Ammo: 0"; the next use reports no ammo.
                if(currentValue > 0)
                {
                    setAmmoNBTValue(itemStack, currentValue - 1);
                    pPlayer.m_213846_(Component.m_237113_("Ammo: " + getAmmoNBTValue(itemStack)));
                    // Gets or assigns the GeckoLib id for the stack in the used hand and triggers
                    // by name; the name has to match the one bound to shoot_controller in
                    // registerControllers.
                    triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(pUsedHand), (ServerLevel) pLevel), "shoot_controller", getFire1AnimationName());
                } else {
                    pPlayer.m_213846_(Component.m_237113_("No ammo in magazine!"));
                }
            } else {
                pPlayer.m_213846_(Component.m_237113_("Magazine is not inserted!"));
            }
        }
        // CONSUME is returned on both sides and in every branch, including refused shots.
        return new InteractionResultHolder<>(InteractionResult.CONSUME, itemStack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Shows the raw int stored under the inserted key (0 or 1), followed by the stack's
        // current ammo count.
        pTooltipComponents.add(Component.m_237113_("Has magazine inserted: " + getMagazineInsertionNBTValue(pStack)));
        pTooltipComponents.add(Component.m_237113_("Ammo Capacity: " + getAmmoNBTValue(pStack)));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    // ----------------------------------------------------------------------------------------------

    // Register gun triggers
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        // The state handler always returns STOP, so these controllers play only when an animation
        // is triggered by name.
        controllerRegistrar.add(new AnimationController<>(this, "shoot_controller", state -> PlayState.STOP).triggerableAnim(getFire1AnimationName(), AUTO_FIRE));
        controllerRegistrar.add(new AnimationController<>(this, "reload_controller_auto", state -> PlayState.STOP).triggerableAnim(getEmptyReload1AnimationName(), EMPTY_RELOAD_AUTO));
    }

    // Animated reloads
    public void animatedReload1(Level pLevel, Player pPlayer)
    {
        // The player's active hand picks the stack whose GeckoLib id receives the reload
        // animation.
        InteractionHand usedHand = pPlayer.m_7655_();
        // On a non-server level nothing happens: no animation plays and no message is sent.
        if(pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(usedHand), serverLevel), "reload_controller_auto", getEmptyReload1AnimationName());
            pPlayer.m_213846_(Component.m_237113_("Reloading!"));
        }
    }
    // -------------------------------------------------------------------------------------------
    // Geckolib animation instance cache
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    // Tooltip magazine check text
    public static String magazineInsertedTooltipText()
    {
        // Reads the client's local player and casts its held item to GunItem, so it needs a
        // non-null player holding a GunItem; otherwise the cast throws.
        Player player = Minecraft.m_91087_().f_91074_;
        ItemStack heldItem = player.m_21205_();
        GunItem gunItem = (GunItem) heldItem.m_41720_();
        if(gunItem.hasMagazineInserted(player))
        {
            return "Yes";
        }
        return "No";
    }

    public int getAmmoNBTValue(ItemStack stack)
    {
        // The count lives in each stack's tag, so two stacks of the same gun keep separate counts.
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(AMMO_NBT_KEY);
    }

    public void setAmmoNBTValue(ItemStack stack, int value)
    {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(AMMO_NBT_KEY, value);
    }

    public int getMagazineInsertionNBTValue(ItemStack stack)
    {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(MAGAZINE_PRESENT_NBT_KEY);
    }

    /**
     * The write happens only while the given player carries the `magazine` item. Otherwise both
     * setting and clearing are silently skipped.
     */
    public void setMagazineInsertionNBTValue(Player player, ItemStack stack, int value)
    {
        if(InventoryUtil.hasPlayerStackInInventory(player, magazine))
        {
            CompoundTag tag = stack.m_41784_();
            tag.m_128405_(MAGAZINE_PRESENT_NBT_KEY, value);
        }
    }

    // -----------------------------------------------------------------------------------------------
    // Gunitem data getters and setters
    public float getBulletDamage() {
        return bulletDamage;
    }

    public void setBulletDamage(float bulletDamage) {
        this.bulletDamage = bulletDamage;
    }

    public float getBulletSpeed() {
        return bulletSpeed;
    }

    public void setBulletSpeed(float bulletSpeed) {
        this.bulletSpeed = bulletSpeed;
    }

    public float getBulletInaccuracy() {
        return bulletInaccuracy;
    }

    public void setBulletInaccuracy(float bulletInaccuracy) {
        this.bulletInaccuracy = bulletInaccuracy;
    }

    public boolean isRequiresMagazine() {
        return requiresMagazine;
    }

    public void setRequiresMagazine(boolean requiresMagazine) {
        this.requiresMagazine = requiresMagazine;
    }

    public int getAmmo() {
        return ammo;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public Item getGun() {
        return gun;
    }

    public void setGun(Item gun) {
        this.gun = gun;
    }

    public Item getMagazine() {
        return magazine;
    }

    public void setMagazine(Item magazine) {
        this.magazine = magazine;
    }

    public String getFire1AnimationName() {
        return fire1AnimationName;
    }

    public void setFire1AnimationName(String fire1AnimationName) {
        this.fire1AnimationName = fire1AnimationName;
        // Rebuilds AUTO_FIRE so the animation matches the new trigger name.
        this.AUTO_FIRE = RawAnimation.begin().thenPlay(fire1AnimationName);
    }

    public String getTacticalReload1AnimationName() {
        return tacticalReload1AnimationName;
    }

    public void setTacticalReload1AnimationName(String tacticalReload1AnimationName) {
        // Stored only; neither controller nor any trigger here uses this name.
        this.tacticalReload1AnimationName = tacticalReload1AnimationName;
    }

    public String getEmptyReload1AnimationName() {
        return emptyReload1AnimationName;
    }

    public void setEmptyReload1AnimationName(String emptyReload1AnimationName) {
        this.emptyReload1AnimationName = emptyReload1AnimationName;
        // Rebuilds EMPTY_RELOAD_AUTO to match the new name, in the same way as the fire setter.
        this.EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(emptyReload1AnimationName);
    }

    public RawAnimation getAUTO_FIRE() {
        return AUTO_FIRE;
    }

    /**
     * Replaces the animation without changing fire1AnimationName, so the trigger name and the
     * played animation can differ.
     */
    public void setAUTO_FIRE(RawAnimation AUTO_FIRE) {
        this.AUTO_FIRE = AUTO_FIRE;
    }

    public RawAnimation getEMPTY_RELOAD_AUTO() {
        return EMPTY_RELOAD_AUTO;
    }

    /**
     * Like setAUTO_FIRE, this leaves emptyReload1AnimationName as it was.
     */
    public void setEMPTY_RELOAD_AUTO(RawAnimation EMPTY_RELOAD_AUTO) {
        this.EMPTY_RELOAD_AUTO = EMPTY_RELOAD_AUTO;
    }
}
