// Stand-in for Minecraft's net.minecraft.nbt.Tag: only what the mod and the stand-in game call.
package net.minecraft.nbt;

/** An NBT value. The type ids are those Minecraft uses, for CompoundTag.contains(key, type). */
public interface Tag {
    int TAG_END = 0;
    int TAG_BYTE = 1;
    int TAG_SHORT = 2;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_FLOAT = 5;
    int TAG_DOUBLE = 6;
    int TAG_STRING = 8;
    int TAG_COMPOUND = 10;
    /** Matches any of the numeric types in contains(key, type). */
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag copy();
}
