/*
 * Defines a GeckoLib knife item that keeps an idle animation looping, drawn on the client by a
 * lazily created TacticalKnifeRenderer. Its single controller sets the idle loop each time the
 * controller runs and keeps it playing, timed by the global render tick. Using the item hands back
 * the held stack with no other effect, the re-equip animation is suppressed, and the tooltip adds
 * one translated line.
 */
package net.quasafen.warmachines.item.custom.TestFolder3;

import java.util.List;
import java.util.function.Consumer;

import net.quasafen.warmachines.item.client.render.TacticalKnifeRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.RenderUtils;

public class TacticalKnife extends Item implements GeoItem {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public TacticalKnife(Properties pProperties) {
        super(pProperties);
    }

    private PlayState predicate(AnimationState animationState) {
        // The animation is set again on every call, and returning CONTINUE keeps it running.
        animationState.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches animations without blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0,  this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object itemStack) {
        // Time comes from RenderUtils.getCurrentTick rather than from the stack, so every knife
        // shares the same animation clock.
        return RenderUtils.getCurrentTick();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private TacticalKnifeRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {

                // Built on the first request and reused afterwards.
                if (renderer == null) {
                    renderer = new TacticalKnifeRenderer();
                }

                return renderer;
            }
        });
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemStack = pPlayer.m_21120_(pUsedHand);

        // The held stack is returned unchanged, and nothing else happens on use.
        return InteractionResultHolder.m_19100_(itemStack);
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returning false means changes to the stack do not replay the equip animation.
        return false;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Adds the line for this translation key before the lines from super.
        pTooltipComponents.add(Component.m_237115_("tooltip.warmachines.tactical_knife.default"));

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
