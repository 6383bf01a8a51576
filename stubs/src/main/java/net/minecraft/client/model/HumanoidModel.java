// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel: only what the mod and the stand-in game call.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.IArmPoseTransformer;
import org.jetbrains.annotations.Nullable;

/**
 * A biped: head, body, arms and legs, and the pose of each arm for what it holds.
 * Stand-in: setupAnim only turns the head and applies the arm poses (a custom pose's transformer
 * moves the parts); there are no walking or swinging animations.
 */
public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public boolean crouching;

    /** A model over a root part with vanilla's children: head, hat, body, right_arm, left_arm, right_leg, left_leg. */
    public HumanoidModel(ModelPart root) {
        this.head = root.getChild("head");
        this.hat = root.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /** Stand-in only: a root part with those children, each with no children of its own. */
    public static ModelPart createRoot() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        for (String name : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            parts.put(name, new ModelPart(Map.of()));
        }
        return new ModelPart(parts);
    }

    /** Poses the model for this frame: head yaw/pitch in degrees, then each arm's pose. */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        head.xRot = headPitch * ((float) Math.PI / 180F);
        hat.xRot = head.xRot;
        hat.yRot = head.yRot;
        rightArm.xRot = rightArm.yRot = rightArm.zRot = 0;
        leftArm.xRot = leftArm.yRot = leftArm.zRot = 0;
        rightArmPose.applyTransform(this, entity, HumanoidArm.RIGHT);
        leftArmPose.applyTransform(this, entity, HumanoidArm.LEFT);
    }

    /**
     * How an arm is held. Vanilla's poses are an enum that NeoForge extends with create(); here a
     * class whose constants and created poses behave alike (name(), isTwoHanded()).
     */
    public static final class ArmPose {
        private static final List<ArmPose> VALUES = new ArrayList<>();

        public static final ArmPose EMPTY = new ArmPose("EMPTY", false, null);
        public static final ArmPose ITEM = new ArmPose("ITEM", false, null);

        private final String name;
        private final int ordinal;
        private final boolean twoHanded;
        @Nullable
        private final IArmPoseTransformer transformer;

        private ArmPose(String name, boolean twoHanded, @Nullable IArmPoseTransformer transformer) {
            synchronized (VALUES) {
                for (ArmPose pose : VALUES) {
                    if (pose.name.equals(name)) throw new IllegalArgumentException("Arm pose " + name + " already exists");
                }
                this.name = name;
                this.ordinal = VALUES.size();
                this.twoHanded = twoHanded;
                this.transformer = transformer;
                VALUES.add(this);
            }
        }

        /** NeoForge: a new pose whose transformer moves the model's parts when an arm takes it. */
        public static ArmPose create(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            return new ArmPose(name, twoHanded, transformer);
        }

        public static ArmPose[] values() {
            synchronized (VALUES) {
                return VALUES.toArray(new ArmPose[0]);
            }
        }

        public String name() {
            return name;
        }

        public int ordinal() {
            return ordinal;
        }

        public boolean isTwoHanded() {
            return twoHanded;
        }

        /** Runs the pose's transformer, if it has one, for that arm. */
        public <T extends LivingEntity> void applyTransform(HumanoidModel<T> model, T entity, HumanoidArm arm) {
            if (transformer != null) {
                transformer.applyTransform(model, entity, arm);
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
