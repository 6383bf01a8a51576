// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext: only what the mod and the stand-in game call.
package net.minecraft.world.item;

/** Where an item is being drawn. */
public enum ItemDisplayContext {
    FIRST_PERSON_LEFT_HAND,
    FIRST_PERSON_RIGHT_HAND,
    GUI;

    public boolean firstPerson() {
        return this == FIRST_PERSON_LEFT_HAND || this == FIRST_PERSON_RIGHT_HAND;
    }
}
