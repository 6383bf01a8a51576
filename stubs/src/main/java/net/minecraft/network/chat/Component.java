// Stand-in for Minecraft's net.minecraft.network.chat.Component: only what the mod and the stand-in game call.
package net.minecraft.network.chat;

/** A piece of chat text: literal or translated, with style and appended siblings. */
public interface Component {
    /** The plain text, translations resolved through Language, without styles. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
