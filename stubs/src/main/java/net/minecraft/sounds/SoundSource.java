// Stand-in for Minecraft's net.minecraft.sounds.SoundSource: only what the mod and the stand-in game call.
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource {
    PLAYERS
}
