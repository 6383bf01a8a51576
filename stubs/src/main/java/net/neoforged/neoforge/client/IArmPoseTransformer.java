// Stand-in for NeoForge's net.neoforged.neoforge.client.IArmPoseTransformer: only what the mod and the stand-in game call.
package net.neoforged.neoforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

/** Moves a model's parts for a custom arm pose (HumanoidModel.ArmPose.create). */
@FunctionalInterface
public interface IArmPoseTransformer {
    void applyTransform(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm);
}
