/*
 * Defines a gun item that holds one per stack. Each stack's tag holds its ammo count, magazine
 * flag, fire-mode index, aiming flag and safety flag. The gun's stats, animation names and
 * last-shot tick live on the single item instance that all its stacks share. Firing starts in
 * shoot, which checks the magazine, ammo, safety, cooldown and tick gap. It then calls fire or
 * fireForGunWithoutMagazine, which lower the counter, spawn a BulletProjectileEntity through
 * summonBullet and trigger GeckoLib animations by controller and animation name. The magazine
 * helpers and the magazineless helpers read and write the same internalAmmoCapacity key. Several
 * loading helpers take the player from the client's Minecraft instance rather than from a
 * parameter.
 */
package net.quasafen.warmachines.item.custom.TestFolder4;

import java.util.List;

import net.quasafen.warmachines.entity.custom.BulletProjectileEntity;
import net.quasafen.warmachines.sound.ModSounds;
import net.quasafen.warmachines.util.InventoryUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Fields on this class are shared by every ItemStack whose item is this instance, so per-stack
 * state is kept only in the stack tag and never in these fields.
 */
public class GunItem4 extends Item implements GeoItem {
    /**
     * The six animation names start as null. Their setters fill them in, and every name setter
     * except the tactical reload one also rebuilds its RawAnimation.
     */
    private String fire1AnimationName;
    private String tacticalReload1AnimationName;
    private String emptyReload1AnimationName;
    private String unloadAnimationName;
    private String reloadAnimationName;
    private String boltCocking1AnimationName;

    /**
     * These are built when the instance is created, before any name is set, and each name setter
     * rebuilds its own animation from the name it is given.
     */
    private RawAnimation AUTO_FIRE = RawAnimation.begin().thenPlay(this.getFire1AnimationName());
    private RawAnimation EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(this.getEmptyReload1AnimationName());
    private RawAnimation UNLOAD = RawAnimation.begin().thenPlay(this.getUnloadAnimationName());
    private RawAnimation RELOAD = RawAnimation.begin().thenPlay(this.getReloadAnimationName());
    private RawAnimation BOLT_COCKING_1 = RawAnimation.begin().thenPlay(this.getBoltCocking1AnimationName());

    /**
     * GeckoLib reads the animation state for every triggered animation through
     * getAnimatableInstanceCache, which returns this one cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Stats copied from the constructor. fire and fireForGunWithoutMagazine read them from the
     * main-hand gun, which may be a different GunItem4 than this one.
     */
    private float bulletDamage;
    private float bulletSpeed;
    private float bulletInaccuracy;
    /**
     * Chooses the branch of shoot. True requires hasMagazineInserted and goes through fire with
     * sound and recoil. False fires straight from the counter through fireForGunWithoutMagazine.
     */
    private boolean requiresMagazine;
    /**
     * The minimum gap in ticks between two shots, not a count of shots per second. With 4, a shot
     * at tick 100 allows the next shot at tick 104 or later.
     */
    private int rateOfFire;

    private int reloadTimer;
    private int unloadTimer;

    /**
     * Added to the player's pitch and yaw by applyRecoil; shoot calls applyRecoil only on the
     * magazine branch.
     */
    private float verticalRecoil;
    private float horizontalRecoil;

    /**
     * shoot passes this item to the cooldown check. The constructor doesn't set it, so it stays
     * null until setGun is called.
     */
    private Item gun;
    private Item magazine;
    private Item bullet;

    public ItemStack gunStack;
    public ItemStack magazineStack;

    /**
     * The ordered list of modes this gun cycles through. The stack stores a position in this list,
     * not a FireModes value.
     */
    private final List<FireModes> firingModes;
    private int currentModeIndex;

    private Player currentPlayer;
    private ItemStack currentItemStack;

    /**
     * One int on the shared item, so a shot from any stack or player of this gun moves it.
     */
    private int lastFiringTick = 0;
    private int lastReloadTick = 0;

    private int reloadCooldown;
    private int unloadCooldown;

    /**
     * Capacity for guns without a magazine. It is 0 until setMaxInternalAmmo is called, and
     * setDefaultNBTData and the refill helpers copy it into the tag.
     */
    private int maxInternalAmmo;


    private int reloadMarker;
    private int unloadMarker;


    /**
     * reloadTimer and unloadTimer are stored in reloadCooldown and unloadCooldown, which the
     * tooltip shows. gun and maxInternalAmmo are left for their setters.
     */
    public GunItem4(float damage, float speed, float inaccuracy, boolean requiresMagazine, Item requiredMagazine, Item requiredBullet, int reloadTimer, int unloadTimer, List<FireModes> firingModes, int rateOfFire, float verticalRecoil, float horizontalRecoil) {
        // A stack size of 1 gives every gun its own tag for ammo, fire mode and flags.
        super(new Item.Properties().m_41487_(1));

        // Initialize default stats for the gun

        bulletDamage = damage;
        bulletSpeed = speed;
        bulletInaccuracy = inaccuracy;
        this.requiresMagazine = requiresMagazine;
        this.magazine = requiredMagazine;
        this.bullet = requiredBullet;

        this.reloadCooldown = reloadTimer;
        this.unloadCooldown = unloadTimer;
        this.rateOfFire = rateOfFire;

        this.verticalRecoil = verticalRecoil;
        this.horizontalRecoil = horizontalRecoil;

        // Defines what firing modes the gun can have
        this.firingModes = firingModes;
        this.currentModeIndex = 0;

        // Registers this item with GeckoLib's synced animatables, which lets triggerAnim calls
        // made on the server reach the clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // Enum to represent firing modes
    public enum FireModes {
        //Safety on
        SAFE(0),
        //Automatic firing mode
        AUTOMATIC(1),
        //Semiautomatic firing mode
        SEMI(2),
        //Burst firing mode
        BURST(3),
        //Bolt-action firing mode
        BOLT(4);

        /**
         * The stack stores a position in firingModes, not this value. With the list [SEMI, BOLT],
         * stored index 1 selects BOLT, whose value is 4.
         */
        private final int value;

        FireModes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Reads the flag written by setMagazineInserted and setMagazineNotInserted. A stack without
     * the key reads false, and the create-if-missing tag accessor gives even this query's stack a
     * tag.
     */
    public boolean hasMagazineInserted(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        return compoundTag.m_128471_("hasMagazineInserted");
    }

    //INTERNAL AMMO COUNTER
    // Checks whether the internal ammo counter has any rounds left
    public boolean isLoaded(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        // A missing key reads as 0, so a stack that has never been loaded counts as unloaded.
        int internalAmmoCapacity = compoundTag.m_128451_("internalAmmoCapacity");
        return internalAmmoCapacity > 0;
    }

    // Subtracts ammo from the internal counter
    public int subtractAmmo(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        int subtractableAmmoCapacity = compoundTag.m_128451_("internalAmmoCapacity");

        // Returns the count after the shot: 5 is stored and returned as 4. At 0 or below nothing
        // is written and the old value comes back, so 0 returns 0.
        if (subtractableAmmoCapacity > 0) {
            subtractableAmmoCapacity -= 1;
            compoundTag.m_128405_("internalAmmoCapacity", subtractableAmmoCapacity);
        }
        return subtractableAmmoCapacity;
    }

    // Method to set internal ammo capacity to zero
    public void setInternalAmmoCapacityZero(ItemStack stack) {
        // Only the count changes and hasMagazineInserted keeps its value. shoot then answers "No
        // ammo in magazine!" rather than "Magazine not inserted".
        CompoundTag compoundTag = stack.m_41784_();
        compoundTag.m_128405_("internalAmmoCapacity", 0);
    }

    // Method to set internal ammo capacity so that it fits magazine's internal ammo capacity
    public void setInternalAmmoCapacityMag(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        // The player comes from the client's Minecraft instance, not from the stack. The main-hand
        // item must be a GunItem4 or the cast throws ClassCastException. The stack argument is the
        // one written, which need not be the held one.
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21205_();
        GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();

        // Uses the first inventory slot that holds this gun's magazine item, which must be a
        // MagazineItem4, and stores whatever transferDataFromMagToGun returns as the count. With
        // no such magazine the tag is left unchanged.
        if (InventoryUtil.hasPlayerStackInInventory(player, gunItem4.getMagazine())){
            ItemStack itemStack = player.m_150109_().m_8020_(InventoryUtil.getFirstInventoryIndex(player, gunItem4.getMagazine()));
            MagazineItem4 magazineItem4 = (MagazineItem4) itemStack.m_41720_();

            compoundTag.m_128405_("internalAmmoCapacity", magazineItem4.transferDataFromMagToGun(itemStack));
        }
    }

    public void setMaxInternalAmmoCapacityZero(ItemStack stack) {
        // Zeroes only the maximum. With the count also at 0, isInternalMagazineFullyLoaded then
        // reports true.
        CompoundTag compoundTag = stack.m_41784_();
        compoundTag.m_128405_("maxAmmoCapacity", 0);
    }

    public void setMaxInternalAmmoCapacityMag(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21205_();
        GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();

        // Copies the first matching magazine's getMaxAmmoValue into maxAmmoCapacity, which the
        // tooltip shows as y in "Ammo: x/y". Without a matching magazine nothing is written.
        if (InventoryUtil.hasPlayerStackInInventory(player, gunItem4.getMagazine())){
            ItemStack itemStack = player.m_150109_().m_8020_(InventoryUtil.getFirstInventoryIndex(player, gunItem4.getMagazine()));
            MagazineItem4 magazineItem4 = (MagazineItem4) itemStack.m_41720_();
            compoundTag.m_128405_("maxAmmoCapacity", magazineItem4.getMaxAmmoValue());
        }
    }

    /**
     * Tests for equality, not >=. A count of 30 with a maximum of 30 is full, but so is 0 with 0,
     * which is what setDefaultNBTData leaves on a new stack.
     */
    public boolean isInternalMagazineFullyLoaded(ItemStack stack){
        CompoundTag compoundTag = stack.m_41784_();
        int internalMagazineAmmoCapacity = compoundTag.m_128451_("internalAmmoCapacity");
        int maxInternalMagazineAmmoCapacity = compoundTag.m_128451_("maxAmmoCapacity");
        return internalMagazineAmmoCapacity == maxInternalMagazineAmmoCapacity;
    }

    //INTERNAL MAGAZINE AMMO COUNTER

    public boolean isInternalMagazineLoaded(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        // This is the same key that isLoaded reads, so the magazine path and the magazineless path
        // share one counter.
        int internalMagazineAmmoCapacity = compoundTag.m_128451_("internalAmmoCapacity");
        return internalMagazineAmmoCapacity > 0;
    }

    // Subtracts ammo from the internal counter
    public int subtractInternalMagazineAmmo(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        // Behaves like subtractAmmo on the same key: 1 becomes 0 and 0 is returned, and a count
        // already at 0 stays at 0.
        int subtractableMagazineAmmoCapacity = compoundTag.m_128451_("internalAmmoCapacity");

        if (subtractableMagazineAmmoCapacity > 0) {
            subtractableMagazineAmmoCapacity -= 1;
            compoundTag.m_128405_("internalAmmoCapacity", subtractableMagazineAmmoCapacity);
        }
        return subtractableMagazineAmmoCapacity;
    }

    // Method to set internal ammo capacity to zero
    public void setInternalMagazineAmmoCapacityZero(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        compoundTag.m_128405_("internalAmmoCapacity", 0);
    }

    // Method to set internal ammo capacity so that it fits gun's internal ammo capacity
    public void setInternalMagazineAmmoCapacityMag(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21205_();
        GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();
        // Any bullet item anywhere in the inventory refills the counter to getMaxInternalAmmo in
        // one step. This method only checks that a bullet exists, and while maxInternalAmmo is 0
        // the refill writes 0.
        Item bulletItem = gunItem4.getBullet();
        if (InventoryUtil.hasPlayerStackInInventory(player, bulletItem)){
            compoundTag.m_128405_("internalAmmoCapacity", gunItem4.getMaxInternalAmmo());
            // Sends this chat line to the client player after each refill.
            player.m_213846_(Component.m_237113_("setInternalAmmoCapacityMag"));
        }
    }

    //MAX MAGAZINE AMMO COUNTER

    public void setMaxInternalMagazineAmmoCapacityMag(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        Player player = Minecraft.m_91087_().f_91074_;
        assert player != null;
        ItemStack heldItem = player.m_21205_();
        GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();

        // Writes the same maxInternalAmmo number as the refill helper, so after both have run
        // isInternalMagazineFullyLoaded compares equal values.
        if (InventoryUtil.hasPlayerStackInInventory(player, gunItem4.getBullet())){
            compoundTag.m_128405_("maxAmmoCapacity", gunItem4.getMaxInternalAmmo());
        }
    }




    /**
     * Returning false for every change keeps the hand from replaying its equip motion each time
     * the tag changes, such as when every shot writes a new ammo count.
     */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {

        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    // Method to handle shooting action with magazine consideration
    public void shoot(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The order of the guards decides which message the player sees: magazine missing, then
        // empty, then safety, then reload cooldown. A shot blocked by the rate of fire gets no
        // message.
        ItemStack heldItem = pPlayer.m_21120_(pUsedHand);

        // Ensure it's running on the server and the item is a gun
        if (!pLevel.f_46443_ && heldItem.m_41720_() instanceof GunItem4 gunItem4) {
            // Reads requiresMagazine from the held gun rather than from this one, so the held
            // stack's item decides the branch.
            if (gunItem4.requiresMagazine) {
                // Check if a magazine is inserted
                if (gunItem4.hasMagazineInserted(heldItem)) {
                    // Check the internal ammo counter
                    if (gunItem4.isLoaded(heldItem)) {
                        CompoundTag tag = heldItem.m_41784_();
                        // Check if the safety is on
                        if (tag.m_128471_("isSafetyOn")) {
                            pPlayer.m_213846_(Component.m_237113_("Safety is on"));
                        } else {
                            //Checks if the gun is on reload cooldown
                            if (pPlayer.m_36335_().m_41519_(gunItem4.getGun())) {
                                pPlayer.m_213846_(Component.m_237113_("On reload cooldown, cannot fire yet"));
                            } else {
                                int currentTick = pPlayer.f_19797_; // Get the player's current tick
                                // This goes negative when the player's tick count is below
                                // lastFiringTick, for example when another player fired more
                                // recently. That shot was counted on the other player's ticks,
                                // so it does not hold this player back.
                                int ticksSinceLastFiring = currentTick - lastFiringTick; // Calculate the difference in ticks

                                // Get the required delay for the current firing mode
                                int firingDelay = rateOfFire;
                                // Check if enough ticks have passed since the last firing
                                if (ticksSinceLastFiring >= firingDelay || ticksSinceLastFiring < 0) {
                                    // Example with rateOfFire 3 and a shot at tick 200: ticks 201
                                    // and 202 give gaps of 1 and 2 and are dropped. Tick 203 fires
                                    // and becomes the new reference.
                                    lastFiringTick = currentTick; // Update the last firing tick
                                    // Marks any tracked stack with canFireTick and clears the
                                    // references. With nothing tracked it only clears them.
                                    gunItem4.onPlayerSwitchItem();
                                    gunItem4.fire(pPlayer, heldItem, pUsedHand, pLevel); // Fire the gun
                                    // Only this magazine branch calls applyRecoil, and it passes
                                    // the same level that shoot received.
                                    gunItem4.applyRecoil(pPlayer, pLevel);
                                }
                            }
                        }
                    } else {
                        pPlayer.m_213846_(Component.m_237113_("No ammo in magazine!"));
                    }
                } else {
                    pPlayer.m_213846_(Component.m_237113_("Magazine not inserted"));
                }
            }
            else{
                // Without a magazine there is no insertion check, so the shared counter alone
                // decides. The empty message has the same text as on the magazine branch.
                if (gunItem4.isInternalMagazineLoaded(heldItem)) {
                    // Check if the safety is on
                    CompoundTag tag = heldItem.m_41784_();
                    if (tag.m_128471_("isSafetyOn")) {
                        pPlayer.m_213846_(Component.m_237113_("Safety is on"));
                    } else {
                        //Checks if the gun is on reload cooldown
                        if (pPlayer.m_36335_().m_41519_(gunItem4.getGun())) {
                            pPlayer.m_213846_(Component.m_237113_("On reload cooldown, cannot fire yet"));
                        } else {
                            int currentTick = pPlayer.f_19797_; // Get the player's current tick
                            // Uses the same gap test and the same shared lastFiringTick as the
                            // magazine branch.
                            int ticksSinceLastFiring = currentTick - lastFiringTick; // Calculate the difference in ticks

                            // Get the required delay for the current firing mode
                            int firingDelay = rateOfFire;
                            // Check if enough ticks have passed since the last firing
                            if (ticksSinceLastFiring >= firingDelay || ticksSinceLastFiring < 0) {

                                lastFiringTick = currentTick; // Update the last firing tick
                                gunItem4.onPlayerSwitchItem();
                                // This path plays no firing sound and applies no recoil.
                                gunItem4.fireForGunWithoutMagazine(pPlayer, heldItem, pUsedHand, pLevel);
                            }
                        }
                    }
                } else {
                    pPlayer.m_213846_(Component.m_237113_("No ammo in magazine!"));
                }
            }
        }
    }

    // Method to handle firing action
    public void fire(Player pPlayer, ItemStack itemStack, InteractionHand pUsedHand, Level pLevel) {
        // Ensure the stack has a tag
        CompoundTag compoundTag = itemStack.m_41784_();
        // Lowers the count first. For any non-negative stored count the result is at least 0, so
        // the check below passes even when the counter was already 0; the isLoaded guard in shoot
        // runs before this.
        int currentAmmo = subtractAmmo(itemStack);

        if (currentAmmo >= 0) {
            // Stats come from the main-hand gun even when pUsedHand is the off hand, so the main
            // hand must hold a GunItem4. The stack is then written back into pUsedHand.
            ItemStack heldItem = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
            GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();
            pPlayer.m_21008_(pUsedHand, itemStack);
            // Shows the count after this shot, for example "Ammo: 4" when 5 rounds were loaded.
            pPlayer.m_213846_(Component.m_237113_("Ammo: " + currentAmmo));
            // Bullet stats go straight to summonBullet. The sound call that follows passes a null
            // player, which plays it for everyone nearby, the shooter included.
            summonBullet(pPlayer, pLevel, gunItem4.getBulletSpeed(), gunItem4.getBulletDamage(), gunItem4.getBulletInaccuracy());

            // Play a sound at the player's location
            pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.GUN_FIRE_1.get(), SoundSource.PLAYERS, 1.0f, 1.0f);

            // Trigger affected animations
            if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.AUTOMATIC) {
                // AUTOMATIC, SEMI and BURST all trigger the same fire animation on
                // shoot_controller. BOLT triggers the bolt-cocking controller instead, and SAFE or
                // a null mode triggers nothing. The ServerLevel cast holds because shoot only gets
                // here when the level is not client-side.
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", this.getFire1AnimationName());
            } else if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.SEMI) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", this.getFire1AnimationName());
            } else if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.BURST) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", this.getFire1AnimationName());
            } else if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.BOLT) {
                gunItem4.animatedBoltCocking1(pLevel, pPlayer);
            }
        }
    }

    // Method to handle firing action
    public void fireForGunWithoutMagazine(Player pPlayer, ItemStack itemStack, InteractionHand pUsedHand, Level pLevel) {
        // Ensure the stack has a tag
        CompoundTag compoundTag = itemStack.m_41784_();
        // Lowers the same key that fire lowers, with the same rule at zero.
        int currentAmmo = subtractInternalMagazineAmmo(itemStack);


        if (currentAmmo >= 0) {
            ItemStack heldItem = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
            // The mode handling below matches fire. The only differences are the counter method
            // and the missing sound.
            GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();
            pPlayer.m_21008_(pUsedHand, itemStack);
            pPlayer.m_213846_(Component.m_237113_("Ammo: " + currentAmmo));
            summonBullet(pPlayer, pLevel, gunItem4.getBulletSpeed(), gunItem4.getBulletDamage(), gunItem4.getBulletInaccuracy());

            // Trigger affected animations
            if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.AUTOMATIC) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", this.getFire1AnimationName());
            } else if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.SEMI) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", this.getFire1AnimationName());
            } else if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.BURST) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", this.getFire1AnimationName());
            } else if (gunItem4.getCurrentFiringMode(heldItem) == FireModes.BOLT) {
                gunItem4.animatedBoltCocking1(pLevel, pPlayer);
            }
        }
    }

    /**
     * The look vector has unit length, so speed alone sets the bullet's starting velocity and
     * inaccuracy adds random spread. The entity is created in the player's own level and added to
     * pLevel.
     */
    public void summonBullet(Player pPlayer, Level pLevel, float speed, float damage, float inaccuracy) {
        // Create a bullet entity and set its motion based on the player's view direction
        Vec3 lookVector = pPlayer.m_20154_(); // Get the player's view direction vector
        double x = lookVector.f_82479_;
        double y = lookVector.f_82480_;
        double z = lookVector.f_82481_;

        BulletProjectileEntity bulletEntity = new BulletProjectileEntity(pPlayer.m_20193_(), pPlayer);
        // Damage is set before the entity is added to the level, so it carries the value from its
        // first tick.
        bulletEntity.setBaseDamage(damage);
        bulletEntity.m_6686_(x, y, z, speed, inaccuracy);

        pLevel.m_7967_(bulletEntity);
    }

    // Applies the gun's recoil to the given player's view
    public void applyRecoil(Player player, Level level) {
        // The recoil is written to the player passed in, on the client side only; on the server
        // this does nothing. A positive verticalRecoil raises pitch, and a positive
        // horizontalRecoil raises yaw.
        ItemStack heldItem = player.m_21205_();
        GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();

        if (level.f_46443_) {
            // Uses this item's recoil values, not the held gun's. Example: pitch 10 with
            // verticalRecoil -2.5 becomes 7.5, and yaw 90 with horizontalRecoil 1 becomes 91.
            float verticalRecoil = getVerticalRecoil();
            float horizontalRecoil = getHorizontalRecoil();

            // Get the player's current pitch and yaw
            float currentPitch = player.m_146909_(); // Pitch
            float newPitch = currentPitch + verticalRecoil;

            float currentYaw = player.m_146908_(); // Yaw
            float newYaw = currentYaw + horizontalRecoil;

            // Set the new pitch and yaw to apply the recoil
            player.m_146926_(newPitch);
            player.m_146922_(newYaw);
        }
    }

    /**
     * Right-click flips isAimingDefault, on the server only: false or missing becomes true, and
     * true becomes false.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack heldItem = pPlayer.m_21120_(pUsedHand);

        if (!pLevel.f_46443_ && heldItem.m_41720_() instanceof GunItem4) {
            CompoundTag compoundTag = heldItem.m_41784_();

            if (!compoundTag.m_128471_("isAimingDefault")) {
                compoundTag.m_128379_("isAimingDefault", true);
            } else {
                compoundTag.m_128379_("isAimingDefault", false);
            }
        }
        return InteractionResultHolder.m_19096_(heldItem);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Both numbers come straight from the tag. A gun without a magazine therefore shows "Ammo:
        // 3/0" when maxAmmoCapacity was never filled.
        CompoundTag compoundTag = pStack.m_41784_();
        int currentAmmo = compoundTag.m_128451_("internalAmmoCapacity");
        int maxAmmo = compoundTag.m_128451_("maxAmmoCapacity");
        // While shift is held, the stat lines from the fields replace the short lines. The reload
        // and unload times shown are the constructor's reloadTimer and unloadTimer.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Damage: " + this.getBulletDamage()).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Bullet Speed: " + this.getBulletSpeed()).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Bullet Inaccuracy: " + this.getBulletInaccuracy()).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Required Magazine: " + (this.getMagazine())).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Reload Time: " + this.getReloadCooldown()).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Unload Time: " + this.getUnloadCooldown()).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Rate of Fire: " + this.getRateOfFire()).m_130940_(ChatFormatting.DARK_AQUA));
        } else {
            pTooltipComponents.add(Component.m_237115_("Ammo: " + currentAmmo + "/" + maxAmmo).m_130940_(ChatFormatting.DARK_AQUA));
            // With an empty firingModes list the mode prints as null.
            pTooltipComponents.add(Component.m_237113_("Current fire mode: " + getCurrentFiringMode(pStack)).m_130940_(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.m_237113_("Press §eSHIFT§r for more information!"));
        }
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Every controller's predicate returns STOP, so nothing plays on its own; an animation runs
     * only when triggerAnim names both the controller and the animation name registered here. The
     * names and RawAnimation objects are read when this method runs, so a setter called later
     * doesn't change these controllers.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(
                new AnimationController<GunItem4>(this, "shoot_controller", event -> {
                    return PlayState.STOP;
                }).triggerableAnim(this.getFire1AnimationName(), AUTO_FIRE)
        );
        controllerRegistrar.add(
                new AnimationController<GunItem4>(this, "reload_controller_auto", event -> {
                    return PlayState.STOP;
                }).triggerableAnim(this.getEmptyReload1AnimationName(), EMPTY_RELOAD_AUTO)
        );
        controllerRegistrar.add(
                new AnimationController<GunItem4>(this, "unload_controller", event -> {
                    return PlayState.STOP;
                }).triggerableAnim(this.getUnloadAnimationName(), UNLOAD).setSoundKeyframeHandler(state -> {
                    // Any sound keyframe in the unload animation sets magIsHidden to true on the
                    // client player's main-hand stack, and the reload controller's handler sets it
                    // back to false. The stack changed is whatever is in the main hand, not
                    // necessarily the one that triggered the animation.
                    Player player = Minecraft.m_91087_().f_91074_;
                    ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
                    GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();
                    CompoundTag compoundTag = heldItem.m_41784_();

                    compoundTag.m_128379_("magIsHidden", true);
                })
        );
        controllerRegistrar.add(
                new AnimationController<GunItem4>(this, "reload_controller", event -> {
                    return PlayState.STOP;
                }).triggerableAnim(this.getReloadAnimationName(), RELOAD).setSoundKeyframeHandler(state -> {
                    Player player = Minecraft.m_91087_().f_91074_;
                    ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
                    GunItem4 gunItem4 = (GunItem4) heldItem.m_41720_();
                    CompoundTag compoundTag = heldItem.m_41784_();

                    compoundTag.m_128379_("magIsHidden", false);
                })
        );
        controllerRegistrar.add(
                new AnimationController<GunItem4>(this, "bolt_cocking_1", event -> {
                    return PlayState.STOP;
                }).triggerableAnim(this.getBoltCocking1AnimationName(), BOLT_COCKING_1)
        );
    }

    public void animatedReload1(Level pLevel, Player pPlayer) {
        // The stack comes from the hand the player reports as in use, and getOrAssignId gives it
        // an id when it has none.
        InteractionHand usedHand = pPlayer.m_7655_();
        // Acts only on a ServerLevel. On the client nothing is triggered and lastReloadTick stays
        // as it was.
        if (pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(usedHand), serverLevel), "reload_controller_auto", this.getEmptyReload1AnimationName());
            lastReloadTick = pPlayer.f_19797_;
        }
    }

    public void animatedReload(Level level, Player player) {
        InteractionHand usedHand = player.m_7655_();
        // Same pattern as animatedReload1, but it names reload_controller with the reload
        // animation.
        if (level instanceof ServerLevel serverLevel) {
            triggerAnim(player, GeoItem.getOrAssignId(player.m_21120_(usedHand), serverLevel), "reload_controller", this.getReloadAnimationName());
            lastReloadTick = player.f_19797_;
        }
    }

    public void animatedUnload(Level level, Player player) {
        InteractionHand usedHand = player.m_7655_();
        // Writes lastReloadTick as well, so reload and unload share one timestamp.
        if (level instanceof ServerLevel serverLevel) {
            triggerAnim(player, GeoItem.getOrAssignId(player.m_21120_(usedHand), serverLevel), "unload_controller", this.getUnloadAnimationName());
            lastReloadTick = player.f_19797_;
        }
    }

    public void animatedBoltCocking1(Level pLevel, Player pPlayer) {
        InteractionHand usedHand = pPlayer.m_7655_();
        if (pLevel instanceof ServerLevel serverLevel) {
            // Every bolt-mode shot sends this chat line next to the "Ammo: n" line.
            pPlayer.m_213846_(Component.m_237113_("animatedBoltCocking1"));
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(usedHand), serverLevel), "bolt_cocking_1", this.getBoltCocking1AnimationName());
        }
    }

    @Override
    public void m_7836_(ItemStack pStack, Level pLevel, Player pPlayer) {
        // Set default values when the item is created
        setDefaultNBTData(pStack);
        super.m_7836_(pStack, pLevel, pPlayer);
    }

    // Sets default NBT data on stacks that have no tag yet
    @Override
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Only stacks without a tag get the defaults, so a stack that already carries data keeps
        // its ammo and flags.
        if (!stack.m_41782_()) {
            setDefaultNBTData(stack);
        }
        return super.initCapabilities(stack, nbt);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Sets canFireTick only when both references are present, then clears both, so a second call
     * in a row changes no tag.
     */
    public void onPlayerSwitchItem() {
        // Marks the previously tracked itemStack as able to fire again
        if (currentPlayer != null && currentItemStack != null) {
            // Get the NBT tag of the previous itemStack
            CompoundTag tag = currentItemStack.m_41784_();
            // Set canFireTick to true
            tag.m_128379_("canFireTick", true);
        }

        // Reset the current player and itemStack references
        this.currentPlayer = null;
        this.currentItemStack = null;
    }

    /**
     * Advances the stored index with wraparound. With three modes, index 2 becomes (2 + 1) % 3 =
     * 0. A missing key starts at 0, and an empty list leaves the tag alone.
     */
    public void cycleFiringMode(ItemStack stack) {
        // Ensure there are firing modes available
        if (!firingModes.isEmpty()) {
            Player player = Minecraft.m_91087_().f_91074_;
            ItemStack itemStack = player.m_21120_(InteractionHand.MAIN_HAND);

            // Get the current firing mode index
            int currentModeIndex = getCurrentFireModeIndex(stack);

            // Cycle to the next firing mode
            currentModeIndex = (currentModeIndex + 1) % firingModes.size();

            // Set the new firing mode index in NBT
            setCurrentFireModeIndex(stack, currentModeIndex);
            // The player comes from the client's Minecraft instance and is used only to show the
            // new mode.
            player.m_213846_(Component.m_237113_("Current fire mode: " + getCurrentFiringMode(stack)));
        }
    }

    /**
     * Returns null for an empty list. A stored index equal to or above the list size makes get
     * throw IndexOutOfBoundsException.
     */
    public FireModes getCurrentFiringMode(ItemStack stack) {
        if (!firingModes.isEmpty()) {
            int currentModeIndex = getCurrentFireModeIndex(stack);
            return firingModes.get(currentModeIndex);
        }
        return null;
    }

    private void setCurrentFireModeIndex(ItemStack stack, int modeIndex) {
        CompoundTag compoundTag = stack.m_41784_();
        compoundTag.m_128405_("currentFireModeIndex", modeIndex);
    }

    private int getCurrentFireModeIndex(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        return compoundTag.m_128451_("currentFireModeIndex");
    }

    /**
     * This writes the defaults on either side.
     */
    public void setDefaultNBTData(ItemStack stack) {
        // The stack's item must be a GunItem4, because the cast runs before any tag write.
        GunItem4 gunItem4 = (GunItem4) stack.m_41720_();

        CompoundTag compoundTag = stack.m_41784_();

        compoundTag.m_128405_("internalAmmoCapacity", 0);
        compoundTag.m_128405_("maxAmmoCapacity", 0);
        compoundTag.m_128405_("internalMagazineAmmoCapacity", 0);
        // Takes the value maxInternalAmmo has at this moment, which is 0 unless setMaxInternalAmmo
        // has already run.
        compoundTag.m_128405_("maxInternalAmmoCapacity", gunItem4.getMaxInternalAmmo());
        compoundTag.m_128405_("currentFireMode", 0); // Set default fire mode to the first mode
        compoundTag.m_128379_("hasMagazineInserted", false);
        compoundTag.m_128379_("isAimingDefault", false);
        compoundTag.m_128379_("isSafetyOn", false); // Set default safety status to false
        compoundTag.m_128379_("canFireTick", true);
        compoundTag.m_128379_("magIsHidden", false);
    }

    public void setMagazineInserted(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        // In this class only this method, setMagazineNotInserted and setDefaultNBTData write
        // hasMagazineInserted. The magazine branch of shoot refuses to fire while the flag is
        // false.
        compoundTag.m_128379_("hasMagazineInserted", true);
    }

    public void setMagazineNotInserted(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        compoundTag.m_128379_("hasMagazineInserted", false);
    }


    // Method to set isAimingDefault to true
    public void setIsAimingDefault(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        // Sets the flag outright, whereas a right-click toggles it.
        compoundTag.m_128379_("isAimingDefault", true);
    }

    // Method to set isAimingDefault to false
    public void setIsNotAimingDefault(ItemStack stack) {
        CompoundTag compoundTag = stack.m_41784_();
        compoundTag.m_128379_("isAimingDefault", false);
    }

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

    /**
     * In this class both cooldown values only feed the tooltip.
     */
    public int getReloadCooldown() {
        return reloadCooldown;
    }

    public int getUnloadCooldown(){
        return unloadCooldown;
    }

    public int getRateOfFire() {
        return rateOfFire;
    }

    public void setRateOfFire(int rateOfFire) {
        this.rateOfFire = rateOfFire;
    }

    /**
     * setDefaultNBTData and the two magazineless refill helpers copy this value into the tag when
     * they run, so a later change reaches a stack only when one of them runs again.
     */
    public int getMaxInternalAmmo() {
        return maxInternalAmmo;
    }

    public void setMaxInternalAmmo(int maxInternalAmmo) {
        this.maxInternalAmmo = maxInternalAmmo;
    }

    public Item getBullet() {
        return bullet;
    }

    public void setBullet(Item bullet) {
        this.bullet = bullet;
    }

    public float getVerticalRecoil() {
        return verticalRecoil;
    }

    /**
     * Takes an int and widens it to the float field, so after construction only whole-number
     * recoil can be set; the constructor accepts fractions.
     */
    public void setVerticalRecoil(int verticalRecoil) {
        this.verticalRecoil = verticalRecoil;
    }

    public float getHorizontalRecoil() {
        return horizontalRecoil;
    }

    /**
     * Like setVerticalRecoil, it accepts whole numbers only.
     */
    public void setHorizontalRecoil(int horizontalRecoil) {
        this.horizontalRecoil = horizontalRecoil;
    }

    public String getFire1AnimationName() {
        return fire1AnimationName;
    }

    public void setFire1AnimationName(String fire1AnimationName) {
        // Rebuilds AUTO_FIRE from the new name. registerControllers has to run after this for
        // shoot_controller to carry it.
        this.fire1AnimationName = fire1AnimationName;
        this.AUTO_FIRE = RawAnimation.begin().thenPlay(fire1AnimationName);
    }

    public String getTacticalReload1AnimationName() {
        return tacticalReload1AnimationName;
    }

    public void setTacticalReload1AnimationName(String tacticalReload1AnimationName) {
        // Only stores the name; no RawAnimation is rebuilt.
        this.tacticalReload1AnimationName = tacticalReload1AnimationName;
    }

    public String getEmptyReload1AnimationName() {
        return emptyReload1AnimationName;
    }

    public void setEmptyReload1AnimationName(String emptyReload1AnimationName) {
        this.emptyReload1AnimationName = emptyReload1AnimationName;
        // Rebuilds EMPTY_RELOAD_AUTO, which reload_controller_auto picks up only if it is
        // registered afterwards.
        this.EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(emptyReload1AnimationName);
    }

    public RawAnimation getAUTO_FIRE() {
        return AUTO_FIRE;
    }

    public void setAUTO_FIRE(RawAnimation AUTO_FIRE) {
        // Swaps the animation but leaves the name as it is. Controllers registered later list it
        // under the old name.
        this.AUTO_FIRE = AUTO_FIRE;
    }

    public RawAnimation getEMPTY_RELOAD_AUTO() {
        return EMPTY_RELOAD_AUTO;
    }

    public void setEMPTY_RELOAD_AUTO(RawAnimation EMPTY_RELOAD_AUTO) {
        this.EMPTY_RELOAD_AUTO = EMPTY_RELOAD_AUTO;
    }

    public String getBoltCocking1AnimationName() {
        return boltCocking1AnimationName;
    }

    public void setBoltCocking1AnimationName(String boltCocking1AnimationName) {
        this.boltCocking1AnimationName = boltCocking1AnimationName;
        // Rebuilds BOLT_COCKING_1 for the bolt_cocking_1 controller, which animatedBoltCocking1
        // triggers by this same name.
        this.BOLT_COCKING_1 = RawAnimation.begin().thenPlay(boltCocking1AnimationName);
    }

    public RawAnimation getBOLT_COCKING_1() {
        return BOLT_COCKING_1;
    }

    public void setBOLT_COCKING_1(RawAnimation BOLT_COCKING_1) {
        this.BOLT_COCKING_1 = BOLT_COCKING_1;
    }

    public String getUnloadAnimationName() {
        return unloadAnimationName;
    }

    public void setUnloadAnimationName(String unloadAnimationName) {
        this.unloadAnimationName = unloadAnimationName;
        // Rebuilds UNLOAD. animatedUnload triggers it by this name, so the two have to agree when
        // registerControllers runs.
        this.UNLOAD = RawAnimation.begin().thenPlay(unloadAnimationName);
    }

    public String getReloadAnimationName() {
        return reloadAnimationName;
    }

    public void setReloadAnimationName(String reloadAnimationName) {
        this.reloadAnimationName = reloadAnimationName;
        // Rebuilds RELOAD, which animatedReload triggers under this name on reload_controller.
        this.RELOAD = RawAnimation.begin().thenPlay(reloadAnimationName);
    }

    public int getReloadMarker() {
        return reloadMarker;
    }

    public void setReloadMarker(int reloadMarker) {
        this.reloadMarker = reloadMarker;
    }

    public int getUnloadMarker() {
        return unloadMarker;
    }

    public void setUnloadMarker(int unloadMarker) {
        this.unloadMarker = unloadMarker;
    }
}
