/*
 * Base for revolver items that load into an internal magazine instead of taking magazine items.
 * Subclasses give the gun, animation names, capacity and mag-hiding flag through abstract methods
 * that the GunItem getters forward to. On the server, shoot checks ammo and safety, then fire
 * subtracts a round, spawns a bullet, plays the shot sound and, in semi mode, triggers the fire
 * animation; animatedReload triggers the reload animation. On the client, the reload controller's
 * keyframe handlers send packets to the server about the magazine's visibility. inventoryTick
 * gives a tagless stack its default NBT with the magazine hidden.
 */
package net.quasafen.warmachines.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.quasafen.warmachines.ModMagazineItems;
import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.client.render.DoubleActionRevolverRenderer;
import net.quasafen.warmachines.networking.packet.render.MagHiddenC2SPacket;
import net.quasafen.warmachines.networking.packet.render.MagNotHiddenC2SPacket;
import net.quasafen.warmachines.sound.ModSounds;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunNBTHandler;
import net.quasafen.warmachines.util.guns.GunUtilitiesHandler;
import net.quasafen.warmachines.util.projectile.ProjectileSpawnHandler;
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
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Always passes requiresMagazine false and a magazine list holding only MAGAZINE_PLACEHOLDER.
 * Subclasses cannot choose these.
 */
public abstract class DoubleActionRevolverItem extends GunItem {

    /**
     * The internal magazine's capacity comes from maxAmmoCapacity() through getMaxInternalAmmo,
     * not from this constructor.
     */
    public DoubleActionRevolverItem(Properties pProperties, float bulletDamage, float bulletSpeed, float bulletInaccuracy, Item requiredBullet, int timeToReload, int timeToUnload, int rateOfFire, float recoilPitchModifier, float adsRecoilPitchReductionModifier, float recoilYawModifier, float adsRecoilYawReductionModifier, List<FireModes> firingModes, float adsXPos, float adsYPos, float adsZPos, String modelFileLocation, String textureFileLocation, String animationFileLocation, int timeBeforeIdlePlays, double defaultZoomFOVModifier) {
        super(pProperties, bulletDamage, bulletSpeed, bulletInaccuracy, false, List.of(ModMagazineItems.MAGAZINE_PLACEHOLDER.get()), requiredBullet, timeToReload, timeToUnload, rateOfFire, recoilPitchModifier, adsRecoilPitchReductionModifier, recoilYawModifier, adsRecoilYawReductionModifier, firingModes, adsXPos, adsYPos, adsZPos, modelFileLocation, textureFileLocation, animationFileLocation, timeBeforeIdlePlays, defaultZoomFOVModifier);
    }

    public abstract Item gun();

    public abstract String fire1Animation();

    public abstract String reloadAnimation();

    public abstract String unloadAnimation();

    public abstract int maxAmmoCapacity();

    public abstract boolean magShouldBeHiddenOnFireEvent();




    // Fire and reload animations for the gun
    private RawAnimation FIRE = RawAnimation.begin().thenPlay(getFire1AnimationName());
    /**
     * Both animations are built once per item instance. The same names are also read at call time
     * as trigger keys in registerControllers, fire and animatedReload, so a subclass must return
     * the same name on every call.
     */
    private RawAnimation RELOAD = RawAnimation.begin().thenPlay(getReloadAnimationName());

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private DoubleActionRevolverRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created on first use and then reused by this extension instance.
                if (renderer == null)
                    renderer = new DoubleActionRevolverRenderer();

                return renderer;
            }

            @Override
            public @Nullable HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // A one-handed pose is returned for either hand.
                return WarMachines.ONE_HAND_GUN_ARM_POSE;
            }

        });
    }

    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Only a stack with no tag at all is set up, so this runs once for a new stack. Later
        // ticks leave existing values, magIsHidden included, as they are.
        if (!pStack.hasTag()) {
            CompoundTag tag = pStack.getOrCreateTag();

            GunNBTHandler gunNBTHandler = new GunNBTHandler();
            gunNBTHandler.setDefaultNBTData(pStack);

            // This is written after the defaults, so a new revolver starts with its magazine
            // hidden.
            tag.putBoolean("magIsHidden", true);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

        // The predicates always return STOP, so these controllers play nothing on their own. They
        // only run animations started by triggerAnim under the registered name.
        controllerRegistrar.add(new AnimationController(this, "fire_controller", animationState -> PlayState.STOP
        ).triggerableAnim(getFire1AnimationName(), FIRE));

        controllerRegistrar.add(new AnimationController<>(this, "reload_controller", state -> PlayState.STOP
        ).triggerableAnim(getReloadAnimationName(), RELOAD)
                .setCustomInstructionKeyframeHandler(state -> PacketDistributor.SERVER.noArg().send(new MagNotHiddenC2SPacket()))
                .setSoundKeyframeHandler(state -> PacketDistributor.SERVER.noArg().send(new MagHiddenC2SPacket())));

        // Three controllers share runningPredicate with a transition time of 0, so their
        // animations switch with no blending.
        controllerRegistrar.add(new AnimationController<>(this, "running", 0, state -> runningPredicate(state)));
        controllerRegistrar.add(new AnimationController<>(this, "runningStart", 0, state -> runningPredicate(state)));
        controllerRegistrar.add(new AnimationController<>(this, "runningEnd", 0, state -> runningPredicate(state)));
    }

    @Override
    public void shoot(Level pLevel, ServerPlayer pPlayer, InteractionHand pUsedHand) {

        ItemStack heldItem = pPlayer.getItemInHand(pUsedHand);
        // All firing logic runs only on the logical server, so a client-side call does nothing.
        if(!pLevel.isClientSide) {

            GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
            GunUtilitiesHandler gunUtilitiesHandler = new GunUtilitiesHandler();
            if (heldItem.getItem() instanceof DoubleActionRevolverItem doubleActionRevolverItem) {
                // An empty internal magazine sends a chat message to the player. A loaded gun with
                // the safety on does nothing and sends no message.
                if (gunInternalMagazineReloadHandler.isInternalMagazineLoaded(heldItem)) {

                    CompoundTag tag = heldItem.getOrCreateTag();
                    if (!tag.getBoolean("isSafetyOn")) {

                        // onPlayerSwitchItem is called on every shot that passes the checks, just
                        // before fire.
                        gunUtilitiesHandler.onPlayerSwitchItem(pPlayer);
                        doubleActionRevolverItem.fire(pPlayer, heldItem, pLevel);

                    }
                } else {
                    pPlayer.sendSystemMessage(Component.literal("No ammo in magazine!"));
                }
            }
        }
    }

    @Override
    public void fire(ServerPlayer pPlayer, ItemStack itemStack, Level pLevel) {
        CompoundTag tag = itemStack.getOrCreateTag();

        GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();
        ProjectileSpawnHandler projectileSpawnHandler = new ProjectileSpawnHandler();

        // The returned count decides the shot: a value of 0 or more fires, and a negative one ends
        // the method with nothing else done.
        int currentAmmo = gunInternalMagazineReloadHandler.subtractInternalMagazineAmmo(itemStack);
        if(currentAmmo >= 0) {
            // The off hand is chosen only when the passed stack is the very same object as the
            // off-hand stack, since == compares references. Otherwise the main hand is assumed.
            InteractionHand interactionHand = pPlayer.getOffhandItem() == itemStack ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            ItemStack heldItem = pPlayer.getItemInHand(interactionHand);
            // Bullet stats and fire mode come from the hand holding the passed stack, and the
            // stack is put back into that hand.
            GunItem gunItem = (GunItem) heldItem.getItem();
            pPlayer.setItemInHand(interactionHand, itemStack);
            projectileSpawnHandler.summonBullet(pPlayer, pLevel, gunItem.getBulletSpeed(), gunItem.getBulletDamage(), gunItem.getBulletInaccuracy());

            // A null player argument plays the sound for every nearby player, the shooter
            // included, at the shooter's position.
            pLevel.playSound(null, pPlayer.getX(), pPlayer.getY(), pPlayer.getZ(), ModSounds.GUN_FIRE_1.get(), SoundSource.PLAYERS, 1f, 1f);
            // The fire animation is triggered only in semi mode. It goes to the id that
            // getOrAssignId reads from this stack, or assigns to it if none exists.
            if(gunItem.getCurrentFiringMode(heldItem) == FireModes.SEMI) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(itemStack, (ServerLevel) pLevel), "fire_controller", getFire1AnimationName());
            }
        }

    }

    @Override
    public void animatedReload(Level pLevel, Player pPlayer) {
        // The stack in the hand reported by getUsedItemHand gets the animation id, so the reload
        // animation plays on that stack.
        InteractionHand usedHand = pPlayer.getUsedItemHand();
        // Only the server triggers the animation, and GeckoLib then syncs it to clients.
        if(pLevel instanceof ServerLevel serverLevel) {
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.getItemInHand(usedHand), serverLevel), "reload_controller", getReloadAnimationName());
        }

    }

    @Override
    public int getMaxInternalAmmo() {
        // The getters below map GunItem's methods onto the abstract ones, so each subclass
        // supplies its values without overriding GunItem directly.
        return maxAmmoCapacity();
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

    @Override
    public boolean isMagShouldBeHidden() {
        return magShouldBeHiddenOnFireEvent();
    }

}
