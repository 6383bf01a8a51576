/*
 * Implements a gun item that holds at most one internal round and fires only after three checks,
 * with its reload animation driven by a shared static value. shoot runs on the server and checks
 * that the internal magazine is loaded, that isSafetyOn is clear and that isCocked is set, then
 * calls fireMusket. fireMusket spends the round, spawns the bullet and plays the sound. In MUSKET
 * mode it also clears isCocked, sets ClassStaticValues.musketReloadRequest to 0 and triggers the
 * fire animation. reloadPredicate reads that same static value on every animation tick to start or
 * stop the reload loop, and subclasses supply the item and the animation names.
 */
package net.quasafen.warmachines.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.client.render.MusketRenderer;
import net.quasafen.warmachines.sound.ModSounds;
import net.quasafen.warmachines.util.ClassStaticValues;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunNBTHandler;
import net.quasafen.warmachines.util.guns.GunUtilitiesHandler;
import net.quasafen.warmachines.util.projectile.ProjectileSpawnHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Subclasses implement gun() and the three animation-name methods, and the getter overrides at the
 * end of the class forward to them.
 */
public abstract class MusketItem extends GunItem {


    public abstract Item gun();

    // defining animation
    //fire1 anim
    public abstract String fire1Animation();
    /**
     * This initializer calls the subclass's fire1Animation() while the object is still being
     * built, before any subclass field is set, so that override must return a value that needs no
     * subclass state, such as the literal "fire".
     */
    private RawAnimation FIRE = RawAnimation.begin().thenPlay(getFire1AnimationName());

    //reload
    public abstract String reloadAnimation();
    /**
     * Plays the reload animation once, then loops "reloadIdle" until the reload controller is
     * stopped.
     */
    private RawAnimation RELOAD = RawAnimation.begin().thenPlay(getReloadAnimationName()).thenLoop("reloadIdle");

    //unload
    public abstract String unloadAnimation();


    public MusketItem (Item.Properties pProperties, float damage, float speed, float inaccuracy, Item requiredBullet,
                       int reloadTimer, int unloadTimer, int rateOfFire, float recoilPitchModifier, float adsRecoilPitchReductionModifier,
                       float recoilYawModifier, float adsRecoilYawReductionModifier, List<FireModes> firingModes, float adsXPos,
                       float adsYPos, float adsZPos, String modelLocation, String textureLocation, String animationLocation,
                       int timeBeforeIdlePlays, double defaultZoomFOVModifier) {
        // Every musket passes false and a list holding only MAGAZINE_PLACEHOLDER, whatever the
        // subclass wants, and rounds are counted internally up to getMaxInternalAmmo.
        super(pProperties, damage, speed, inaccuracy, false, List.of(ModMagazineItems.MAGAZINE_PLACEHOLDER.get()), requiredBullet,
                reloadTimer, unloadTimer, rateOfFire, recoilPitchModifier, adsRecoilPitchReductionModifier, recoilYawModifier, adsRecoilYawReductionModifier,
                firingModes, adsXPos, adsYPos, adsZPos, modelLocation, textureLocation, animationLocation, timeBeforeIdlePlays, defaultZoomFOVModifier);
    }


    //do custom renderer init

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {

            private MusketRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created on the first request and then reused by this extension
                // instance.
                if (this.renderer == null) {
                    this.renderer = new MusketRenderer();
                }

                return this.renderer;
            }



            @Override
            public @Nullable HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // Every entity, hand and stack gets the same two-handed pose.
                return WarMachines.TWO_HAND_GUN_ARM_POSE;
            }
        });
    }

    @Override
    @SuppressWarnings("removal")
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

        // The predicate always returns STOP, so this controller plays nothing by itself and runs
        // FIRE only when fireMusket triggers it by name; the sound keyframe handler is empty.
        controllerRegistrar.add(new AnimationController(this, "fire_controller", state -> {
            return PlayState.STOP;
        }).setSoundKeyframeHandler(state -> {
        }).triggerableAnim(getFire1AnimationName(), FIRE));

        // With a transition time of 0, this controller is driven each tick by reloadPredicate and
        // can also be triggered with RELOAD by triggerMusketReloadAndLoopIdle.
        controllerRegistrar.add(new AnimationController(this, "reload", 0, this::reloadPredicate).triggerableAnim(getReloadAnimationName(), RELOAD));
        // All three running controllers share the inherited runningPredicate.
        controllerRegistrar.add(new AnimationController(this, "running", 0, (state -> runningPredicate(state))));
        controllerRegistrar.add(new AnimationController(this, "runningStart", 0, (state -> runningPredicate(state))));
        controllerRegistrar.add(new AnimationController(this, "runningEnd", 0, (state -> runningPredicate(state))));



        // Called last, so the parent's controllers are registered after these five.
        super.registerControllers(controllerRegistrar);
    }



    @Override
    public void fire(ServerPlayer pPlayer, ItemStack itemStack, Level pLevel) {
        // Particles are spawned before the parent's fire logic runs, and the cast requires a
        // server level.
        gunParticles(pPlayer, (ServerLevel) pLevel);
        super.fire(pPlayer, itemStack, pLevel);
    }

    /**
     * With the shared static value at 1, this keeps reload followed by reloadIdle as the
     * controller's animation. Any other value stops and resets the controller, which ends the idle
     * loop, for example after fireMusket sets the value to 0. The value is static, so every musket
     * reads the same one.
     */
    private PlayState reloadPredicate(AnimationState animationState) {
        int marker = ClassStaticValues.musketReloadRequest;

        if (marker == 1) {
            animationState.getController().setAnimation(RawAnimation.begin().then("reload", Animation.LoopType.PLAY_ONCE).thenLoop("reloadIdle"));
            return PlayState.CONTINUE;
        } else {
            animationState.getController().stop();
            animationState.getController().forceAnimationReset();
            return PlayState.STOP;
        }

    }

    public void triggerMusketReloadAndLoopIdle(Level pLevel, Player pPlayer) {
        // Does nothing on a client level, and it always uses the main-hand stack whichever hand
        // started the reload.
        if (pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.getItemInHand(InteractionHand.MAIN_HAND), serverLevel), "reload", getReloadAnimationName());
        }

    }

    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Only a stack with no tag at all is initialised, so the defaults and the uncocked flag
        // are written once and a tagged stack is left alone on every later tick.
        if(!pStack.hasTag()) {
            CompoundTag tag = pStack.getOrCreateTag();
            GunNBTHandler gunNBTHandler = new GunNBTHandler();
            gunNBTHandler.setDefaultNBTData(pStack);
            // A new musket starts uncocked, so shoot refuses to fire it until something sets
            // isCocked.
            tag.putBoolean("isCocked", false);
        }


    }

    @Override
    public void shoot(Level pLevel, ServerPlayer pPlayer, InteractionHand pUsedHand) {
        ItemStack heldItem = pPlayer.getItemInHand(pUsedHand);
        // All checks and the shot run on the server only.
        if(!pLevel.isClientSide) {
            GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
            GunUtilitiesHandler gunUtilitiesHandler = new GunUtilitiesHandler();

            //get musket item
            if(heldItem.getItem() instanceof MusketItem musketItem){


                // The checks run in order (loaded, then safety, then cocked), and each failure
                // sends its own chat message and stops there, so an empty, uncocked musket reports
                // only the missing ammo.
                if(gunInternalMagazineReloadHandler.isInternalMagazineLoaded(heldItem)) {

                    //check if safety is on
                    CompoundTag tag = heldItem.getOrCreateTag();
                    if(tag.getBoolean("isSafetyOn")) {
                        pPlayer.sendSystemMessage(Component.literal("Safety is on"));
                    } else {
                        if(!tag.getBoolean("isCocked")) {
                            pPlayer.sendSystemMessage(Component.literal("Musket is not cocked yet!, cannot fire yet"));
                        } else {

                            // The switch-item handler runs before the shot, and particles are
                            // spawned after it.
                            gunUtilitiesHandler.onPlayerSwitchItem(pPlayer);
                            musketItem.fireMusket(pPlayer, heldItem, pLevel);
                            gunParticles(pPlayer, (ServerLevel) pLevel);
                        }

                    }
                } else {
                    pPlayer.sendSystemMessage(Component.literal("No ammo in magazine!"));
                }
            }
        }
    }

    /**
     * The ammo, cocked flag and animation use the given stack, and the bullet stats come from the
     * hand that holds it.
     */
    public void fireMusket(ServerPlayer pPlayer, ItemStack itemStack, Level pLevel) {
        CompoundTag compoundTag = itemStack.getOrCreateTag();
        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        ProjectileSpawnHandler projectileSpawnHandler = new ProjectileSpawnHandler();
        //fire
        int currentAmmo = gunInternalMagazineReloadHandler.subtractInternalMagazineAmmo(itemStack);
        // The returned value is printed as the ammo count, and only a value of zero or more leads
        // to a shot.
        if(currentAmmo >= 0) {
            //get the held gun
            InteractionHand interactionHand = pPlayer.getOffhandItem() == itemStack ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack heldItem = pPlayer.getItemInHand(interactionHand);
            GunItem gunItem = (GunItem) heldItem.getItem();

            //update with new ammo in magazine
            pPlayer.setItemInHand(interactionHand, itemStack);
            pPlayer.sendSystemMessage(Component.literal("Ammo: " + currentAmmo));

            //fire code
            projectileSpawnHandler.summonBullet(pPlayer, pLevel, gunItem.getBulletSpeed(), gunItem.getBulletDamage(), gunItem.getBulletInaccuracy());
            pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), ModSounds.GUN_FIRE_1.get(), SoundSource.PLAYERS, 1F, 1F);
            // Only MUSKET mode uncocks the gun and stops the reload loop, while other modes leave
            // isCocked set, so shoot's cocked check keeps passing.
            if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.MUSKET) {
                // reloadPredicate sees 0 on its next tick and stops and resets the reload
                // controller.
                ClassStaticValues.musketReloadRequest = 0;
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "fire_controller", getFire1AnimationName());
                compoundTag.putBoolean("isCocked", false);


            }


        }


    }

    @Override
    public void appendHoverText(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        boolean isCocked = isCocked(pStack);

        pTooltipComponents.add(Component.literal("Is cocked: " + isCocked).withStyle(ChatFormatting.RED));

        super.appendHoverText(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * A missing isCocked key reads as false.
     */
    private boolean isCocked(ItemStack stack) {
        CompoundTag tag = stack.getOrCreateTag();
        return tag.getBoolean("isCocked");
    }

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

    /**
     * Caps the internal magazine at a single round.
     */
    @Override
    public int getMaxInternalAmmo() {
        return 1;
    }
}
