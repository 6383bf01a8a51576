// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder: only what the mod and the stand-in game call.
package net.minecraft.world;

/** An interaction's result together with a value, e.g. the stack left in hand after Item.use. */
public class InteractionResultHolder<T> {

    public InteractionResultHolder(InteractionResult result, T object) {
    }

    public static <T> InteractionResultHolder<T> consume(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }
}
