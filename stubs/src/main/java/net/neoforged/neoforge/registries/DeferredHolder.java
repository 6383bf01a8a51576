// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder: only what the mod and the stand-in game call.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A registry entry that exists once its registry's RegisterEvent has fired; get() before that
 * throws.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    /** The registered value; throws if it is not registered yet. */
    @Override
    public T get() {
        bind();
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return value;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @SuppressWarnings("unchecked")
    private void bind() {
        if (value != null) return;
        Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.registry());
        if (registry != null) value = (T) registry.get(key.location());
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
