// Stand-in for Minecraft's net.minecraft.world.entity.HumanoidArm: only what the mod and the stand-in game call.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT,
    RIGHT;
}
