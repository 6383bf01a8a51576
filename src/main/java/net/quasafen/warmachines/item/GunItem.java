/*
 * Runs server-side gun behaviour and wires GeckoLib animations for a held weapon item. shoot runs
 * on the server and works through a chain of checks: magazine or internal ammo, then the safety
 * and cooldown flags in the stack's NBT. It then hands off to fire or fireForGunWithoutMagazine,
 * which take one round, spawn the bullet, play the sound and trigger an animation by controller
 * name. Those controller names must match the ones added in registerControllers, and the animation
 * names must be set before registration. Per-stack state such as fire mode index, aiming, safety,
 * cooldown and ammo lives in NBT, while the Java fields exist once per GunItem instance and are
 * shared by every stack of it.
 */
package net.quasafen.warmachines.item;

import java.util.List;

import net.quasafen.warmachines.event.ClientTickEvent;
import net.quasafen.warmachines.event.handler.TriggerPullHandler;
import net.quasafen.warmachines.networking.packet.render.MagHiddenC2SPacket;
import net.quasafen.warmachines.networking.packet.render.MagNotHiddenC2SPacket;
import net.quasafen.warmachines.sound.ModSounds;
import net.quasafen.warmachines.util.ClassStaticValues;
import net.quasafen.warmachines.util.guns.GunExternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunNBTHandler;
import net.quasafen.warmachines.util.guns.GunServerUtilHandler;
import net.quasafen.warmachines.util.guns.GunUtilitiesHandler;
import net.quasafen.warmachines.util.magazines.CompatibleMagazinesStringToItem;
import net.quasafen.warmachines.util.projectile.ProjectileSpawnHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * GeoItem lets GeckoLib keep animation state per stack id, and the constructor registers the item
 * as a synced animatable so that triggerAnim calls made on the server play on clients.
 */
public class GunItem extends Item implements GeoItem {

    /**
     * Built once per item instance and handed to GeckoLib through getAnimatableInstanceCache; it
     * holds the controllers created in registerControllers.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    //New model stuff
    private String fire1AnimationName;
    /**
     * These names are filled only by their setters, and five of those setters also rebuild the
     * matching RawAnimation below; tacticalReload1AnimationName is stored and returned but backs
     * no animation or controller.
     */
    private String tacticalReload1AnimationName;
    private String emptyReload1AnimationName;
    private String unloadAnimationName;
    private String reloadAnimationName;
    private String boltCocking1AnimationName;
    /**
     * These RawAnimations are built during construction from whatever the name getters return at
     * that moment, which is null unless a subclass overrides the getter. Each name setter rebuilds
     * its RawAnimation, so a name set before the controllers are registered is the one played.
     */
    private RawAnimation AUTO_FIRE = RawAnimation.begin().thenPlay(getFire1AnimationName());
    private RawAnimation EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(getEmptyReload1AnimationName());
    private RawAnimation UNLOAD = RawAnimation.begin().thenPlay(getUnloadAnimationName());
    /**
     * RELOAD is the one animation whose field is read again after registration: runningPredicate
     * compares against it by identity and the reload_controller_auto predicate queues it, so both
     * see whatever object the field holds when they run.
     */
    private RawAnimation RELOAD = RawAnimation.begin().then(getReloadAnimationName(), Animation.LoopType.PLAY_ONCE);
    private RawAnimation BOLT_COCKING_1 = RawAnimation.begin().thenPlay(getBoltCocking1AnimationName());

    /**
     * These three stats go straight into summonBullet, but fire reads them from the GunItem of the
     * stack in the chosen hand, which need not be this instance.
     */
    private float bulletDamage;
    private float bulletSpeed;
    private float bulletInaccuracy;
    /**
     * Public and mutable; shoot uses it to pick the external-magazine path when true and the
     * internal-magazine path when false.
     */
    public boolean requiresMagazine;
    /**
     * Within this class it is only shown in the tooltip.
     */
    private int rateOfFire;
    private float recoilPitchModifier;
    private float adsRecoilPitchReductionModifier;
    private float recoilYawModifier;
    private float adsRecoilYawReductionModifier;
    /**
     * gun and currentMagazine stay null until their setters run; the constructor sets only bullet.
     */
    private Item gun;
    private Item currentMagazine;
    private Item bullet;
    /**
     * Both lists are kept as the caller passed them, so later changes to the caller's list show up
     * here; an empty firingModes makes getCurrentFiringMode fall back to AUTOMATIC.
     */
    private final List<FireModes> firingModes;
    private final List<Item> compatibleMagazines;
    /**
     * Public and set only through setCurrentItemStack; nothing in this class reads it.
     */
    public ItemStack currentItemStack;
    /**
     * These tick fields live on the item, not on the stack, so every player holding a stack of
     * this item writes the same value; animatedReload1, animatedReload and animatedUnload set
     * lastReloadTick from Player.tickCount.
     */
    public int lastFiringTick = 0;
    private int lastReloadTick = 0;
    /**
     * Stored as given and shown in the tooltip as Reload Time and Unload Time; no timing in this
     * class reads them.
     */
    private int reloadCooldown;
    private int unloadCooldown;
    /**
     * maxInternalAmmo, reloadMarker and unloadMarker start at 0 and change only through their
     * setters.
     */
    private int maxInternalAmmo;
    private int reloadMarker;
    private int unloadMarker;
    /**
     * The aim-down-sights offsets, the idle delay and the zoom modifier are fixed by the
     * constructor and exposed by getters with no setters.
     */
    private float adsXPos;
    private float adsYPos;
    private float adsZPos;
    private int timeBeforeIdlePlays;
    private double defaultZoomFOVModifier;
    /**
     * False until setMagShouldBeHidden runs; the mag-hide packets sent from animation keyframes do
     * not touch this field in this class.
     */
    private boolean magShouldBeHidden;

    /**
     * Takes every stat by position, so callers must keep the order; reloadTimer and unloadTimer
     * land in reloadCooldown and unloadCooldown, and requiredBullet lands in bullet.
     */
    public GunItem(Properties pProperties, float damage, float speed, float inaccuracy, boolean requiresMagazine, List<Item> compatibleMagazines, Item requiredBullet,
                   int reloadTimer, int unloadTimer, int rateOfFire, float recoilPitchModifier, float adsRecoilPitchReductionModifier, float recoilYawModifier,
                   float adsRecoilYawReductionModifier, List<FireModes> firingModes, float adsXPos, float adsYPos, float adsZPos, String modelLocation, String textureLocation, String animationLocation, int timeBeforeIdlePlays, double defaultZoomFOVModifier) {
        super(pProperties);
        this.bulletDamage = damage;
        this.bulletSpeed = speed;
        this.bulletInaccuracy = inaccuracy;
        this.requiresMagazine = requiresMagazine;
        this.compatibleMagazines = compatibleMagazines;
        this.bullet = requiredBullet;
        this.reloadCooldown = reloadTimer;
        this.unloadCooldown = unloadTimer;
        this.rateOfFire = rateOfFire;
        this.recoilPitchModifier = recoilPitchModifier;
        this.adsRecoilPitchReductionModifier = adsRecoilPitchReductionModifier;
        this.recoilYawModifier = recoilYawModifier;
        this.adsRecoilYawReductionModifier = adsRecoilYawReductionModifier;
        this.firingModes = firingModes;
        this.adsXPos = adsXPos;
        this.adsYPos = adsYPos;
        this.adsZPos = adsZPos;
        this.timeBeforeIdlePlays = timeBeforeIdlePlays;
        this.defaultZoomFOVModifier = defaultZoomFOVModifier;
        // The location fields are declared near their getters further down, and plain field
        // declarations without initializers can be assigned here whatever their position.
        this.modelLocation = modelLocation;
        this.textureLocation = textureLocation;
        this.animationLocation = animationLocation;
        // Registering here, at construction, lets GeckoLib route server-side triggerAnim calls for
        // this item to clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A predicate that always returns STOP leaves the controller idle until a triggered
        // animation plays on it.
        controllerRegistrar.add(new AnimationController(this, "shoot_controller", (state) -> PlayState.STOP).triggerableAnim(getFire1AnimationName(), AUTO_FIRE));
        // The three running controllers share runningPredicate, so each one is handed the same
        // chain on the same ticks.
        controllerRegistrar.add(new AnimationController(this, "idle", 0, this::idlePredicate));
        controllerRegistrar.add(new AnimationController(this, "running", 0, this::runningPredicate));
        controllerRegistrar.add(new AnimationController(this, "runningStart", 0, this::runningPredicate));
        controllerRegistrar.add(new AnimationController(this, "runningEnd", 0, this::runningPredicate));
        controllerRegistrar.add(
                new AnimationController(this, "unload_controller", (state) -> PlayState.STOP)
                        .setCustomInstructionKeyframeHandler((state) -> PacketDistributor.SERVER.noArg().send(
                                new MagHiddenC2SPacket()
                        ))
                        .triggerableAnim(getUnloadAnimationName(), UNLOAD)
        );

        controllerRegistrar.add(
                new AnimationController(this, "reload_controller", 0, (state) -> PlayState.STOP)
                        .setCustomInstructionKeyframeHandler((state) -> PacketDistributor.SERVER.noArg().send(
                                new MagNotHiddenC2SPacket()
                        ))
                        .triggerableAnim(getReloadAnimationName(), RELOAD)
        );
        controllerRegistrar.add(new AnimationController(this, "reload_controller_auto", 0, (state) -> {
            // Once the triggered empty reload has finished, RELOAD is queued on this same
            // controller so the two play back to back.
            if (state.getController().hasAnimationFinished()) {
                return state.setAndContinue(RELOAD);
            }
            return null;
        }).triggerableAnim(getEmptyReload1AnimationName(), EMPTY_RELOAD_AUTO));
        // Triggered by animatedBoltCocking1, which fireForGunWithoutMagazine calls in BOLT mode.
        controllerRegistrar.add(new AnimationController(this, "bolt_cocking_1", (state) -> PlayState.STOP).triggerableAnim(getBoltCocking1AnimationName(), BOLT_COCKING_1));
    }
    /**
     * Does nothing on the client. getUsedItemHand picks the stack, and getOrAssignId gives it a
     * GeckoLib id if it has none, so the animation is bound to that stack; unlike animatedReload,
     * this variant leaves lastReloadTick alone.
     */
    public void animatedReloadFromController(Level pLevel, Player pPlayer) {
        InteractionHand usedHand = pPlayer.getUsedItemHand();
        if (pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.getItemInHand(usedHand), serverLevel), "reload_controller", getReloadAnimationName());
        }
    }

    /**
     * Plays the same unload as animatedUnload but does not record lastReloadTick.
     */
    public void animatedUnloadFromController(Level pLevel, Player pPlayer) {
        InteractionHand usedHand = pPlayer.getUsedItemHand();
        if (pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.getItemInHand(usedHand), serverLevel), "unload_controller", getUnloadAnimationName());
        }
    }

    /**
     * Starts the empty-reload animation, and the reload_controller_auto predicate then chains
     * RELOAD once it ends.
     */
    public void animatedReload1(Level pLevel, Player pPlayer) {
        InteractionHand usedHand = pPlayer.getUsedItemHand();
        if (pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.getItemInHand(usedHand), serverLevel), "reload_controller_auto", getEmptyReload1AnimationName());
            lastReloadTick = pPlayer.tickCount;
        }
    }
    public void animatedReload(Level level, Player player) {
        InteractionHand usedHand = player.getUsedItemHand();
        if (level instanceof ServerLevel serverLevel) {
            triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(usedHand), serverLevel), "reload_controller", getReloadAnimationName());
            lastReloadTick = player.tickCount;
        }
    }
    /**
     * Stores the tick in lastReloadTick as well, so reloads and unloads share one timestamp.
     */
    public void animatedUnload(Level level, Player player) {
        InteractionHand usedHand = player.getUsedItemHand();
        if (level instanceof ServerLevel serverLevel) {
            triggerAnim(player, GeoItem.getOrAssignId(player.getItemInHand(usedHand), serverLevel), "unload_controller", getUnloadAnimationName());
            lastReloadTick = player.tickCount;
        }
    }

    /**
     * In BOLT mode fireForGunWithoutMagazine calls this; the stack animated is the one in
     * getUsedItemHand, which need not be the stack that fired.
     */
    public void animatedBoltCocking1(Level pLevel, Player pPlayer) {
        InteractionHand usedHand = pPlayer.getUsedItemHand();
        if (pLevel instanceof ServerLevel serverLevel) {
            pPlayer.sendSystemMessage(Component.literal("animatedBoltCocking1"));
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.getItemInHand(usedHand), serverLevel), "bolt_cocking_1", getBoltCocking1AnimationName());
        }
    }

    protected PlayState runningPredicate(AnimationState animationState) {
        // sprintingMarker is a static client value: 1 starts the running chain, 2 ends it, and any
        // other value leaves the controller as it is.
        int marker = ClientTickEvent.ClientForgeEvents.sprintingMarker;
        // While reload plays or the holder is moving, the predicate keeps the current animation;
        // the reload check compares by object identity against the RELOAD field.
        if (animationState.getController().getCurrentRawAnimation() == RELOAD
                || animationState.isMoving()) {
            return PlayState.CONTINUE;
        }
        if (marker == 1) {
            // runningStart plays once, and then running loops until the marker changes.
            animationState.getController().setAnimation(RawAnimation.begin().then("runningStart", Animation.LoopType.PLAY_ONCE).thenLoop("running"));
        } else {
            if (marker == 2) {
                // For marker 2 the controller is stopped and reset, given the runningEnd chain,
                // then stopped and reset again before STOP is returned.
                animationState.getController().stop();
                animationState.getController().forceAnimationReset();
                animationState.getController().setAnimation(RawAnimation.begin().then("runningEnd", Animation.LoopType.PLAY_ONCE));
                // Assigns only the local copy; the static sprintingMarker keeps its value.
                marker = 0;
                animationState.getController().stop();
                animationState.getController().forceAnimationReset();
                return PlayState.STOP;
            }
        }
        return PlayState.CONTINUE;
    }

    /**
     * Never sets an animation itself and only lets the controller go on or stops it. When the idle
     * timer flag is false it always stops; when the flag is true, sprint marker 1 clears the flag
     * and stops, and any other marker continues.
     */
    private PlayState idlePredicate(AnimationState animationState) {
        if (TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished) {
            if (ClientTickEvent.ClientForgeEvents.sprintingMarker == 1) {
                TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished = false;
                animationState.getController().stop();
                animationState.getController().forceAnimationReset();
                return PlayState.STOP;
            } else {
                return PlayState.CONTINUE;
            }
        } else {
            animationState.getController().stop();
            animationState.getController().forceAnimationReset();
            return PlayState.STOP;
        }
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Each value's number equals its declaration position, starting at 0. The two fire methods
     * branch only on AUTOMATIC, SEMI, BURST and BOLT, so SAFE and MUSKET still spawn the bullet
     * and play the sound but raise no muzzle flag and trigger no animation.
     */
    public enum FireModes {
        SAFE(0),
        AUTOMATIC(1),
        SEMI(2),
        BURST(3),
        BOLT(4),
        MUSKET(5);

        private final int value;

        FireModes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * A stack with no stored index reads 0, so the first call moves to index 1. With three modes,
     * index 2 wraps to (2 + 1) % 3 = 0, and an out-of-range 4 becomes (4 + 1) % 3 = 2. An empty
     * list leaves the NBT untouched.
     */
    public void cycleFiringMode(ItemStack stack, ServerPlayer player) {
        if (!this.firingModes.isEmpty()) {
            // Get the current firing mode index from the ItemStack's NBT
            int currentModeIndex = getCurrentFireModeIndex(stack);

            // Cycle to the next firing mode index
            currentModeIndex = (currentModeIndex + 1) % this.firingModes.size();

            // Set the current firing mode index in the ItemStack's NBT
            setCurrentFireModeIndex(stack, currentModeIndex);
        }
    }
    /**
     * The stored index is used unchecked, so one at or past the list size makes get throw; only
     * cycleFiringMode's modulo keeps it in range.
     */
    public FireModes getCurrentFiringMode(ItemStack stack) {
        if (!this.firingModes.isEmpty()) {
            int currentModeIndex = getCurrentFireModeIndex(stack);
            return this.firingModes.get(currentModeIndex);
        }
        return FireModes.AUTOMATIC; // Default to automatic if there are no firing modes defined
    }

    /**
     * Both index helpers call getOrCreateTag, so even a plain read attaches an empty tag to a
     * stack that had none.
     */
    private void setCurrentFireModeIndex(ItemStack stack, int modeIndex) {
        // Get the NBT tag of the ItemStack
        CompoundTag compoundTag = stack.getOrCreateTag();

        // Set the current firing mode index in the NBT tag
        compoundTag.putInt("currentFireModeIndex", modeIndex);
    }

    private int getCurrentFireModeIndex(ItemStack stack) {
        // Get the NBT tag of the ItemStack
        CompoundTag compoundTag = stack.getOrCreateTag();

        // Get the current firing mode index from the NBT tag
        return compoundTag.getInt("currentFireModeIndex");
    }



    /**
     * Runs only on the server and only for a GunItem stack. The checks go in order: magazine
     * presence, then ammo, then safety, then cooldown, and the first that fails sends its chat
     * message and stops. The fire call goes to the held stack's GunItem rather than to this.
     */
    public void shoot(Level pLevel,ServerPlayer pPlayer, InteractionHand pUsedHand) {
        ItemStack heldItem = pPlayer.getItemInHand(pUsedHand);
        if (!pLevel.isClientSide) {
            GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();
            GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
            GunUtilitiesHandler gunUtilitiesHandler = new GunUtilitiesHandler();
            GunServerUtilHandler gunServerUtilHandler = new GunServerUtilHandler();
            if (heldItem.getItem() instanceof GunItem gunItem) {
                // External-magazine guns need an inserted magazine that still has ammo;
                // internal-magazine guns skip the magazine check.
                if (gunItem.requiresMagazine) {
                    if (gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem)) {
                        if (gunServerUtilHandler.isLoaded(heldItem)) {
                            CompoundTag compoundTag = heldItem.getOrCreateTag();
                            if (compoundTag.getBoolean("isSafetyOn")) {
                                pPlayer.sendSystemMessage(Component.literal("Safety is on"));
                            } else if (compoundTag.getBoolean("onCooldown")) {
                                pPlayer.sendSystemMessage(Component.literal("On reload cooldown, cannot fire yet"));
                            } else {
                                // onPlayerSwitchItem runs before every shot on both paths.
                                gunUtilitiesHandler.onPlayerSwitchItem(pPlayer);
                                gunItem.fire(pPlayer, heldItem, pLevel);
                                // Only the external-magazine path sets this static recoil flag;
                                // the internal path fires without it.
                                ClassStaticValues.gunRecoilCall = 1;
                            }
                        } else {
                            pPlayer.sendSystemMessage(Component.literal("No ammo in magazine!"));
                        }
                    } else {
                        pPlayer.sendSystemMessage(Component.literal("Magazine not inserted"));
                    }
                } else if (gunInternalMagazineReloadHandler.isInternalMagazineLoaded(heldItem)) {
                    CompoundTag compoundTag = heldItem.getOrCreateTag();
                    if (compoundTag.getBoolean("isSafetyOn")) {
                        pPlayer.sendSystemMessage(Component.literal("Safety is on"));
                    } else if (compoundTag.getBoolean("onCooldown")) {
                        pPlayer.sendSystemMessage(Component.literal("On reload cooldown, cannot fire yet"));
                    } else {
                        gunUtilitiesHandler.onPlayerSwitchItem(pPlayer);
                        gunItem.fireForGunWithoutMagazine(pPlayer, heldItem, pLevel);
                    }
                } else {
                    // When the internal magazine is empty, this path reuses the magazine message.
                    pPlayer.sendSystemMessage(Component.literal("No ammo in magazine!"));
                }
            }
        }
    }
    public boolean muzzleFlashTriggered = false;
    /**
     * subtractAmmo returns the ammo left after one round is taken. A negative result means nothing
     * was fired, so no bullet, sound or animation follows. The stats and the fire mode are read
     * from the hand that holds the given stack.
     */
    public void fire(ServerPlayer pPlayer, ItemStack itemStack, Level pLevel) {
        CompoundTag compoundTag = itemStack.getOrCreateTag();
        // The cast has no check; shoot calls fire only when the level is not client side.
        ServerLevel serverLevel = (ServerLevel) pLevel;
        GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();
        ProjectileSpawnHandler projectileSpawnHandler = new ProjectileSpawnHandler();
        int currentAmmo = gunExternalMagazineReloadHandler.subtractAmmo(itemStack);
        if (currentAmmo >= 0) {
            // Compares by reference, so only the exact stack object in the off hand selects
            // OFF_HAND; any other stack counts as main hand, whether or not its contents are
            // equal.
            InteractionHand interactionHand = pPlayer.getOffhandItem() == itemStack ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack heldItem = pPlayer.getItemInHand(interactionHand);
            GunItem gunItem = (GunItem) heldItem.getItem();
            // Writes the updated stack back into its own hand before the bullet spawns.
            pPlayer.setItemInHand(interactionHand, itemStack);
            projectileSpawnHandler.summonBullet(pPlayer, pLevel, gunItem.getBulletSpeed(), gunItem.getBulletDamage(), gunItem.getBulletInaccuracy());
            pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), ModSounds.GUN_FIRE_1.get(), SoundSource.PLAYERS, 1f, 1f);
            // The mode is read again in each branch from the stack in hand: AUTOMATIC and SEMI
            // trigger the shoot animation, while BURST and BOLT only raise the muzzle flag.
            if (gunItem.getCurrentFiringMode(heldItem) == FireModes.AUTOMATIC) {
                // muzzleFlashTriggered belongs to the item, so it is shared by every stack of this
                // item, and nothing in this class sets it back to false.
                this.muzzleFlashTriggered = true;
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, serverLevel), "shoot_controller", getFire1AnimationName());
            } else if (gunItem.getCurrentFiringMode(heldItem) == FireModes.SEMI) {
                this.muzzleFlashTriggered = true;
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, serverLevel), "shoot_controller", getFire1AnimationName());
            } else if (gunItem.getCurrentFiringMode(heldItem) == FireModes.BURST) {
                this.muzzleFlashTriggered = true;
            } else if (gunItem.getCurrentFiringMode(heldItem) == FireModes.BOLT) {
                this.muzzleFlashTriggered = true;
            }
        }
    }

    /**
     * Follows the same sequence as fire, but takes ammo from the internal magazine and picks
     * different animations: BURST also triggers the shoot animation, and BOLT starts bolt cocking
     * instead.
     */
    public void fireForGunWithoutMagazine(ServerPlayer pPlayer, ItemStack itemStack, Level pLevel) {
        CompoundTag compoundTag = itemStack.getOrCreateTag();
        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        ProjectileSpawnHandler projectileSpawnHandler = new ProjectileSpawnHandler();
        int currentAmmo = gunInternalMagazineReloadHandler.subtractInternalMagazineAmmo(itemStack);
        // A negative return skips the bullet, the sound and the animation.
        if (currentAmmo >= 0) {
            InteractionHand interactionHand = pPlayer.getOffhandItem() == itemStack ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack heldItem = pPlayer.getItemInHand(interactionHand);
            GunItem gunItem = (GunItem) heldItem.getItem();
            // As in fire, the stack is written back into its hand before the bullet spawns.
            pPlayer.setItemInHand(interactionHand, itemStack);
            projectileSpawnHandler.summonBullet(pPlayer, pLevel, gunItem.getBulletSpeed(), gunItem.getBulletDamage(), gunItem.getBulletInaccuracy());
            pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), ModSounds.GUN_FIRE_1.get(), SoundSource.PLAYERS, 1f, 1f);
            if (gunItem.getCurrentFiringMode(heldItem) == FireModes.AUTOMATIC) {
                this.muzzleFlashTriggered = true;
                // The level is cast on each call; shoot reaches this method only on the server.
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", getFire1AnimationName());
            } else if (gunItem.getCurrentFiringMode(heldItem) == FireModes.SEMI) {
                this.muzzleFlashTriggered = true;
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", getFire1AnimationName());
            } else if (gunItem.getCurrentFiringMode(heldItem) == FireModes.BURST) {
                this.muzzleFlashTriggered = true;
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "shoot_controller", getFire1AnimationName());
            } else if (gunItem.getCurrentFiringMode(heldItem) == FireModes.BOLT) {
                this.muzzleFlashTriggered = true;
                gunItem.animatedBoltCocking1(pLevel, pPlayer);
            }
        }
    }
    /**
     * Places smoke ahead of and above the player using yaw and pitch. Yaw 0 and pitch 0 give
     * xOffset 0 and zOffset 3.0, so the puff sits 3 blocks along +z and 2.5 up. Yaw 90 gives
     * xOffset -3.5 and zOffset 0, so distance depends on heading, and pitch 90 or -90 brings both
     * offsets to 0.
     */
    public void gunParticles(ServerPlayer pPlayer, ServerLevel serverLevel) {
            float yaw = pPlayer.getYRot();
            float pitch = pPlayer.getXRot();

            // Convert yaw and pitch to radians
            double yawRad = Math.toRadians(yaw);
            double pitchRad = Math.toRadians(pitch);

            // Adjust the offsets based on yaw and pitch
            double xOffset = -Math.sin(yawRad) * Math.cos(pitchRad) * (3.5);
            double zOffset = Math.cos(yawRad) * Math.cos(pitchRad) * (3.0);

            // Calculate the player's current position
            double playerX = pPlayer.getX();
            double playerY = pPlayer.getY();
            double playerZ = pPlayer.getZ();

            // Calculate the spawn position
            double spawnX = playerX + xOffset;
            double spawnY = playerY + (2.5);
            double spawnZ = playerZ + zOffset;

            // Set particle properties
            SimpleParticleType particleType = ParticleTypes.SMOKE;
            int particleCount = 5;

            // Send particles to the level
            for (int i = 0; i < 5; i++) {
                serverLevel.sendParticles(particleType, spawnX, spawnY, spawnZ, particleCount, 0, 0, 0, 0.5);

            }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack heldItem = pPlayer.getItemInHand(pUsedHand);
        if (!pLevel.isClientSide && heldItem.getItem() instanceof GunItem gunItem) {
            CompoundTag compoundTag = heldItem.getOrCreateTag();
            // Toggle the aiming flag while not sprinting
            if (!pPlayer.isSprinting()) {
                if (!compoundTag.getBoolean("isAimingDefault")) {
                    compoundTag.putBoolean("isAimingDefault", true);
                } else {
                    compoundTag.putBoolean("isAimingDefault", false);
                }
            }
        }
        return InteractionResultHolder.consume(heldItem);
    }

    public void setIsAimingDefault(ItemStack stack) {
        // Get the NBT tag of the ItemStack
        CompoundTag compoundTag = stack.getOrCreateTag();
        // Set the aiming flag in the NBT tag
        compoundTag.putBoolean("isAimingDefault", true);
    }

    public void setIsNotAimingDefault(ItemStack stack) {
        // Get the NBT tag of the ItemStack
        CompoundTag compoundTag = stack.getOrCreateTag();
        // Clear the aiming flag in the NBT tag
        compoundTag.putBoolean("isAimingDefault", false);
    }

    @Override
    public void appendHoverText(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // A stack without the ammo keys shows 0/0, because getInt returns 0 for a missing key.
        CompoundTag compoundTag = pStack.getOrCreateTag();
        int currentAmmo = compoundTag.getInt("internalAmmoCapacity");
        int maxAmmo = compoundTag.getInt("maxAmmoCapacity");
        CompatibleMagazinesStringToItem compatibleMagazinesTrue = new CompatibleMagazinesStringToItem();

        // Screen.hasShiftDown reads the client keyboard, so the tooltip switches while shift is
        // held.
        if (Screen.hasShiftDown()) {
            pTooltipComponents.add(Component.literal("Damage: " + this.getBulletDamage()).withStyle(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.literal("Bullet Speed: " + this.getBulletSpeed()).withStyle(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.literal("Bullet Inaccuracy: " + this.getBulletInaccuracy()).withStyle(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.literal("Reload Time: " + this.getReloadCooldown()).withStyle(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.literal("Unload Time: " + this.getUnloadCooldown()).withStyle(ChatFormatting.DARK_AQUA));
            pTooltipComponents.add(Component.literal("Rate of Fire: " + this.getRateOfFire()).withStyle(ChatFormatting.DARK_AQUA));
        } else {
            // translatable treats the built string as a translation key, and with no entry for it
            // the key text itself is shown.
            pTooltipComponents.add(Component.translatable("Ammo: " + currentAmmo + "/" + maxAmmo).withStyle(ChatFormatting.DARK_AQUA));
            // The enum's name, such as SEMI, is what gets printed.
            pTooltipComponents.add(Component.literal("Current fire mode: " + this.getCurrentFiringMode(pStack)).withStyle(ChatFormatting.DARK_AQUA));
            // The §e code turns SHIFT yellow and §r resets formatting for the rest of the line.
            pTooltipComponents.add(Component.literal("Press §eSHIFT§r for more information!"));
        }
        super.appendHoverText(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
    @Override
    public void onCraftedBy(ItemStack pStack, Level pLevel, Player pPlayer) {
        GunNBTHandler gunNBTHandler = new GunNBTHandler();
        gunNBTHandler.setDefaultNBTData(pStack);
        super.onCraftedBy(pStack, pLevel, pPlayer);
    }
    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Covers stacks that were never crafted, such as ones that were given or spawned. Only a
        // stack with no tag, or an empty one that a getOrCreateTag call attached, is filled in:
        // hasTag is false for both.
        if (!pStack.hasTag()) {
            GunNBTHandler gunNBTHandler = new GunNBTHandler();
            gunNBTHandler.setDefaultNBTData(pStack);
        }
        super.inventoryTick(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }
    @Override
    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        if (item.getItem() instanceof GunItem gunItem) {
            CompoundTag tag = item.getOrCreateTag();
            if (tag.getBoolean("onCooldown")) {
                tag.putBoolean("onCooldown", false);
            }
        }
        return super.onDroppedByPlayer(item, player);
    }
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    //GETTERS AND SETTERS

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

    public int getRateOfFire() {
        return rateOfFire;
    }

    public void setRateOfFire(int rateOfFire) {
        this.rateOfFire = rateOfFire;
    }

    public float getRecoilPitchModifier() {
        return recoilPitchModifier;
    }

    public void setRecoilPitchModifier(float recoilPitchModifier) {
        this.recoilPitchModifier = recoilPitchModifier;
    }

    public float getAdsRecoilPitchReductionModifier() {
        return adsRecoilPitchReductionModifier;
    }

    public void setAdsRecoilPitchReductionModifier(float adsRecoilPitchReductionModifier) {
        this.adsRecoilPitchReductionModifier = adsRecoilPitchReductionModifier;
    }

    public Item getGun() {
        return gun;
    }

    public void setGun(Item gun) {
        this.gun = gun;
    }

    public Item getCurrentMagazine() {
        return currentMagazine;
    }

    /**
     * Reads the magazine from the stack's NBT, whereas getCurrentMagazine returns the item-wide
     * field set by setCurrentMagazine.
     */
    public String getCurrentMagazineTag(ItemStack stack) {
        CompoundTag tag = stack.getOrCreateTag();
        return tag.getString("currentMagazine");
    }
    public void setCurrentMagazine(Item currentMagazine) {
        this.currentMagazine = currentMagazine;
    }

    /**
     * Returns the stored list itself, so callers that change it change this item's list.
     */
    public List<Item> getCompatibleMagazines() {
        return compatibleMagazines;
    }

    public Item getBullet() {
        return bullet;
    }

    public void setBullet(Item bullet) {
        this.bullet = bullet;
    }

    public List<FireModes> getFiringModes() {
        return firingModes;
    }

    public ItemStack getCurrentItemStack() {
        return currentItemStack;
    }

    public void setCurrentItemStack(ItemStack currentItemStack) {
        this.currentItemStack = currentItemStack;
    }

    public int getLastFiringTick() {
        return lastFiringTick;
    }

    public void setLastFiringTick(int lastFiringTick) {
        this.lastFiringTick = lastFiringTick;
    }
    public int getReloadCooldown() {
        return reloadCooldown;
    }

    public void setReloadCooldown(int reloadCooldown) {
        this.reloadCooldown = reloadCooldown;
    }

    public int getUnloadCooldown() {
        return unloadCooldown;
    }

    public void setUnloadCooldown(int unloadCooldown) {
        this.unloadCooldown = unloadCooldown;
    }

    public int getMaxInternalAmmo() {
        return maxInternalAmmo;
    }

    public void setMaxInternalAmmo(int maxInternalAmmo) {
        this.maxInternalAmmo = maxInternalAmmo;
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

    public float getAdsXPos() {
        return adsXPos;
    }

    public float getAdsYPos() {
        return adsYPos;
    }

    public float getAdsZPos() {
        return adsZPos;
    }

    public int getTimeBeforeIdlePlays() {
        return timeBeforeIdlePlays;
    }

    public double getDefaultZoomFOVModifier() {
        return defaultZoomFOVModifier;
    }

    /**
     * Builds a new RandomSource on each call and returns a value from 0 to 4.
     */
    public int getMuzzleFlashRandom() {
        return RandomSource.createNewThreadLocalInstance().nextInt(5);
    }

    /**
     * Draws a fresh number each time, so it is true on about one call in five, and two calls in a
     * row can disagree.
     */
    public boolean isMuzzleFlashFlagged() {
        return getMuzzleFlashRandom() == 3;
    }

    public void generateIntForMuzzleFlash() {
        getMuzzleFlashRandom();
    }
    /**
     * Public, assigned by the constructor, and also writable through their setters.
     */
    public String modelLocation;
    public String textureLocation;
    public String animationLocation;

    public String getModelLocation() {
        return modelLocation;
    }

    public void setModelLocation(String modelLocation) {
        this.modelLocation = modelLocation;
    }

    public String getTextureLocation() {
        return textureLocation;
    }

    public void setTextureLocation(String textureLocation) {
        this.textureLocation = textureLocation;
    }

    public String getAnimationLocation() {
        return this.animationLocation;
    }

    public void setAnimationLocation(String animationLocation) {
        this.animationLocation = animationLocation;
    }

    public boolean isMagShouldBeHidden() {
        return magShouldBeHidden;
    }

    public void setMagShouldBeHidden(boolean magShouldBeHidden) {
        this.magShouldBeHidden = magShouldBeHidden;
    }

    public float getRecoilYawModifier() {
        return recoilYawModifier;
    }

    public void setRecoilYawModifier(float recoilYawModifier) {
        this.recoilYawModifier = recoilYawModifier;
    }

    public float getAdsRecoilYawReductionModifier() {
        return adsRecoilYawReductionModifier;
    }

    public void setAdsRecoilYawReductionModifier(float adsRecoilYawReductionModifier) {
        this.adsRecoilYawReductionModifier = adsRecoilYawReductionModifier;
    }

    public String getFire1AnimationName() {
        return fire1AnimationName;
    }

    public void setFire1AnimationName(String fire1AnimationName) {
        this.fire1AnimationName = fire1AnimationName;
        // Only the field changes; a shoot_controller registered earlier keeps the RawAnimation and
        // key it was given.
        this.AUTO_FIRE = RawAnimation.begin().thenPlay(fire1AnimationName);
    }

    public String getTacticalReload1AnimationName() {
        return tacticalReload1AnimationName;
    }

    /**
     * Stores the name only; no RawAnimation or controller uses it.
     */
    public void setTacticalReload1AnimationName(String tacticalReload1AnimationName) {
        this.tacticalReload1AnimationName = tacticalReload1AnimationName;
    }

    public String getEmptyReload1AnimationName() {
        return emptyReload1AnimationName;
    }

    public void setEmptyReload1AnimationName(String emptyReload1AnimationName) {
        this.emptyReload1AnimationName = emptyReload1AnimationName;
        this.EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(emptyReload1AnimationName);
    }

    public RawAnimation getAUTO_FIRE() {
        return AUTO_FIRE;
    }

    /**
     * Replaces the RawAnimation but not fire1AnimationName, so the two can end up naming different
     * animations.
     */
    public void setAUTO_FIRE(RawAnimation AUTO_FIRE) {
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
        this.UNLOAD = RawAnimation.begin().thenPlay(unloadAnimationName);
    }
    public String getReloadAnimationName() {
        return reloadAnimationName;
    }

    public void setReloadAnimationName(String reloadAnimationName) {
        this.reloadAnimationName = reloadAnimationName;
        // runningPredicate and the reload_controller_auto predicate read RELOAD on each call and
        // so pick up the new object, while reload_controller's triggerable keeps the one it was
        // registered with.
        this.RELOAD = RawAnimation.begin().then(reloadAnimationName, Animation.LoopType.PLAY_ONCE);
    }
}
