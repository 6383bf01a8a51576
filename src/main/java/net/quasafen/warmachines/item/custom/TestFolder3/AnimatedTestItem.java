/*
 * Provides a GeckoLib item whose fire and empty-reload animations play only when server code
 * triggers them. Both controllers stay stopped until triggerAnim names them. The use override
 * triggers the fire animation, and animatedReload1 triggers the reload animation and tells the
 * player. The animation names come from getters that subclasses may override; the base class reads
 * them from setter-backed fields.
 */
package net.quasafen.warmachines.item.custom.TestFolder3;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnimatedTestItem extends Item implements GeoItem {


    private String fire1AnimationName;
    private String tacticalReload1AnimationName;
    private String emptyReload1AnimationName;


    /**
     * These initializers run during construction, before any setter can be called, so they capture
     * whatever the getters return at that moment. In this class the name fields are still null
     * then, while a subclass whose overridden getters return literals supplies real names. A later
     * setFire1AnimationName call does not rebuild them; setAUTO_FIRE or setEMPTY_RELOAD_AUTO
     * replaces them.
     */
    private RawAnimation AUTO_FIRE = RawAnimation.begin().thenPlay(getFire1AnimationName());
    private RawAnimation EMPTY_RELOAD_AUTO = RawAnimation.begin().thenPlay(getEmptyReload1AnimationName());

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AnimatedTestItem(Properties pProperties) {
        super(pProperties);
        // Registers this item for synced animation so that triggers issued on the server reach
        // clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The state handler always returns STOP, so this controller plays nothing on its own. Its
        // trigger name must equal the one passed to triggerAnim in m_7203_, and both come from
        // getFire1AnimationName.
        controllerRegistrar.add(new AnimationController(this, "shoot_controller", (state) -> PlayState.STOP)
                .triggerableAnim(getFire1AnimationName(), AUTO_FIRE));


        // Same pattern as the shoot controller; animatedReload1 must pass "reload_controller_auto"
        // and the same name from getEmptyReload1AnimationName.
        controllerRegistrar.add(new AnimationController(this, "reload_controller_auto", (state) -> PlayState.STOP)
                .triggerableAnim(getEmptyReload1AnimationName(), EMPTY_RELOAD_AUTO));
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand){
        if(pLevel instanceof ServerLevel serverLevel){
            // getOrAssignId needs a ServerLevel, which is why the trigger sits inside this check;
            // the id ties the animation to the held stack.
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(pUsedHand), serverLevel), "shoot_controller", getFire1AnimationName());
        }
        return super.m_7203_(pLevel,pPlayer,pUsedHand);
    }

    public void animatedReload1(Level pLevel, Player pPlayer){
        // The reload animation targets the stack in the hand that m_7655_ returns.
        InteractionHand usedHand = pPlayer.m_7655_();

        if(pLevel instanceof ServerLevel serverLevel){
            triggerAnim(pPlayer, GeoItem.getOrAssignId(pPlayer.m_21120_(usedHand), serverLevel), "reload_controller_auto", getEmptyReload1AnimationName());

            // Sent only on the server, together with the trigger.
            pPlayer.m_213846_(Component.m_237113_("Reloading!"));
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


    public String getFire1AnimationName() {
        return fire1AnimationName;
    }

    public void setFire1AnimationName(String fire1AnimationName) {
        this.fire1AnimationName = fire1AnimationName;
    }

    public String getTacticalReload1AnimationName() {
        return tacticalReload1AnimationName;
    }

    public void setTacticalReload1AnimationName(String tacticalReload1AnimationName) {
        this.tacticalReload1AnimationName = tacticalReload1AnimationName;
    }

    public String getEmptyReload1AnimationName() {
        return emptyReload1AnimationName;
    }

    public void setEmptyReload1AnimationName(String emptyReload1AnimationName) {
        this.emptyReload1AnimationName = emptyReload1AnimationName;
    }

    public RawAnimation getAUTO_FIRE() {
        return AUTO_FIRE;
    }

    public void setAUTO_FIRE(RawAnimation AUTO_FIRE) {
        this.AUTO_FIRE = AUTO_FIRE;
    }

    public RawAnimation getEMPTY_RELOAD_AUTO() {
        return EMPTY_RELOAD_AUTO;
    }

    public void setEMPTY_RELOAD_AUTO(RawAnimation EMPTY_RELOAD_AUTO) {
        this.EMPTY_RELOAD_AUTO = EMPTY_RELOAD_AUTO;
    }
}
