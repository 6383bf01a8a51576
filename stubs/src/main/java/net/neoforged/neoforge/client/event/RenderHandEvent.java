// Stand-in for NeoForge's net.neoforged.neoforge.client.event.RenderHandEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on NeoForge.EVENT_BUS before each hand is drawn in first person; cancelling skips that hand. */
public class RenderHandEvent extends Event implements ICancellableEvent {
    private final InteractionHand hand;

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, MultiBufferSource multiBufferSource,
                           int packedLight, float partialTick, float interpolatedPitch, float swingProgress,
                           float equipProgress, ItemStack stack) {
        this.hand = hand;
    }

    public InteractionHand getHand() {
        return hand;
    }
}
