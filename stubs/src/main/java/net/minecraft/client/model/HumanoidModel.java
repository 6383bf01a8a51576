// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: only what the mod and the stand-in game call.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.IArmPoseTransformer;

/**
 * A biped: head, body, arms and legs, and the pose of each arm for what it holds.
 * Stand-in: setupAnim only turns the head and applies the arm poses (a custom pose's transformer
 * moves the parts); there are no walking or swinging animations.
 */
public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart head;
    public final ModelPart rightArm;
    public final ModelPart leftArm;

    /** A model over a root part with vanilla's children: head, hat, body, right_arm, left_arm, right_leg, left_leg. */
    public HumanoidModel(ModelPart root) {
        this.head = root.getChild("head");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
    }

    /** Stand-in only: a root part with those children, each with no children of its own. */
    public static ModelPart createRoot() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        for (String name : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            parts.put(name, new ModelPart(Map.of()));
        }
        return new ModelPart(parts);
    }

    /**
     * How an arm is held. Vanilla's poses are an enum that NeoForge extends with create(); here a
     * class of the created poses.
     */
    public static final class ArmPose {
        private static final List<ArmPose> VALUES = new ArrayList<>();

        private final String name;

        private ArmPose(String name) {
            synchronized (VALUES) {
                for (ArmPose pose : VALUES) {
                    if (pose.name.equals(name)) throw new IllegalArgumentException("Arm pose " + name + " already exists");
                }
                this.name = name;
                VALUES.add(this);
            }
        }

        /** NeoForge: a new pose whose transformer moves the model's parts when an arm takes it. */
        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            return new ArmPose(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
