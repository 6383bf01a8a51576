// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: only what the mod and the stand-in game call.
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.core.Registry;

/** The key of an entry in a registry: the registry's name plus the entry's id. */
public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public ResourceLocation location() {
        return location;
    }

    public ResourceLocation registry() {
        return registryName;
    }

    @Override
    public boolean equals(Object o) {
        // Compares keys by value, whereas Minecraft interns keys so that equal keys are the same
        // instance; both give the same results.
        return o instanceof ResourceKey<?> other && registryName.equals(other.registryName) && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registryName, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
