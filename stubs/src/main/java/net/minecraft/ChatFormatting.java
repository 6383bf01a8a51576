// Stand-in for Minecraft's net.minecraft.ChatFormatting: only what the mod and the stand-in game call.
package net.minecraft;

/** Text colours, each with its legacy "§" code. */
public enum ChatFormatting {
    DARK_AQUA('3'),
    RED('c');

    public static final char PREFIX_CODE = '\u00a7';

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + PREFIX_CODE + code;
    }
}
