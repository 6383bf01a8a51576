// Stand-in for Minecraft's net.minecraft.client.OptionInstance: only what the mod and the stand-in game call.
package net.minecraft.client;

import java.util.Objects;
import java.util.function.Consumer;

/** One option's value; setting a different value runs the option's update action. */
public final class OptionInstance<T> {
    private final String caption;
    private final Consumer<T> onValueUpdate;
    private T value;

    /** Stand-in only: the real constructor also takes a tooltip, a value set and a codec. */
    public OptionInstance(String caption, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = caption;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            onValueUpdate.accept(value);
        }
    }

    @Override
    public String toString() {
        return caption;
    }
}
