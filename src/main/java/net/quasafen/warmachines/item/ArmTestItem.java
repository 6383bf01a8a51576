/*
 * Defines a GeckoLib-animated test item that plays a one-shot "wave" animation when the player
 * uses it. The constructor registers the item as a synced singleton animatable, and
 * initializeClient supplies a renderer. registerControllers adds a controller that stops by
 * default and exposes "wave" as a trigger. The override taking level, player and hand fires that
 * trigger for the stack's GeckoLib ID and then returns whatever the base Item does.
 */
package net.quasafen.warmachines.item;

import java.util.function.Consumer;

import net.quasafen.warmachines.item.client.render.ArmTestItemRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ArmTestItem extends Item implements GeoItem {
    /**
     * One cache per item instance, shared by every stack of it; stacks are told apart by the ID
     * passed to triggerAnim.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The name given to thenPlay must match an animation key in arm_test_item.animation.json for
     * anything to play.
     */
    private RawAnimation WAVE = RawAnimation.begin().thenPlay("wave");

    public ArmTestItem(Properties pProperties) {
        super(pProperties);
        // This registration lets server-side triggerAnim calls on a singleton item reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private ArmTestItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built on the first request and reused afterwards, so its model
                // is only created once the client actually renders the item.
                if(this.renderer == null)
                    this.renderer = new ArmTestItemRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The predicate always returns STOP, so nothing plays on its own; the animation runs only
        // when the "wave" trigger is fired by name.
        controllerRegistrar.add(new AnimationController<>(this, "wave_controller", state -> PlayState.STOP)
                .triggerableAnim("wave", WAVE));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack heldItem = pPlayer.m_21120_(pUsedHand);
        if(heldItem.m_41720_() instanceof ArmTestItem) {
            // The controller name and trigger name must match those registered in
            // registerControllers exactly.
            triggerAnim(pPlayer, GeoItem.getId(pPlayer.m_21120_(pUsedHand)), "wave_controller", "wave");
        }
        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }
}
