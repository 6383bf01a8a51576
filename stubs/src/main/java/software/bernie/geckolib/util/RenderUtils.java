// Stand-in for GeckoLib's software.bernie.geckolib.util.RenderUtils: only what the mod and the stand-in game call.
package software.bernie.geckolib.util;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TickEvent;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Pose stack steps for a bone (in model units, 16 to a block) and GeckoLib's animation clock.
 * A bone is drawn after: translateMatrixToBone, translateToPivotPoint, rotateMatrixAroundBone,
 * scaleMatrixForBone, translateAwayFromPivotPoint.
 */
public final class RenderUtils {
    private static long clientTicks = 0;

    static {
        // The stand-in's clock counts client ticks (the end of each ClientTickEvent).
        NeoForge.EVENT_BUS.addListener(TickEvent.ClientTickEvent.class, event -> {
            if (event.phase == TickEvent.Phase.END) {
                tick();
            }
        });
    }

    private RenderUtils() {}

    private static synchronized void tick() {
        clientTicks++;
    }

    /** The animation clock in ticks: here, the client ticks counted since GeckoLib was first used. */
    public static synchronized double getCurrentTick() {
        return clientTicks;
    }

    /** Moves by the bone's position offset (x mirrored, as GeckoLib does). */
    public static void translateMatrixToBone(PoseStack poseStack, GeoBone bone) {
        poseStack.translate(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
    }

    public static void translateToPivotPoint(PoseStack poseStack, GeoBone bone) {
        poseStack.translate(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
    }

    /** Rotates about z, then y, then x, by the bone's rotation in radians. */
    public static void rotateMatrixAroundBone(PoseStack poseStack, GeoBone bone) {
        if (bone.getRotZ() != 0) {
            poseStack.mulPose(new Quaternionf().rotationZ(bone.getRotZ()));
        }
        if (bone.getRotY() != 0) {
            poseStack.mulPose(new Quaternionf().rotationY(bone.getRotY()));
        }
        if (bone.getRotX() != 0) {
            poseStack.mulPose(new Quaternionf().rotationX(bone.getRotX()));
        }
    }

    public static void scaleMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.scale(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    public static void translateAwayFromPivotPoint(PoseStack poseStack, GeoBone bone) {
        poseStack.translate(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
    }

    /** All five steps in order: the transform a bone's cubes and children are drawn with. */
    public static void prepMatrixForBone(PoseStack poseStack, GeoBone bone) {
        translateMatrixToBone(poseStack, bone);
        translateToPivotPoint(poseStack, bone);
        rotateMatrixAroundBone(poseStack, bone);
        scaleMatrixForBone(poseStack, bone);
        translateAwayFromPivotPoint(poseStack, bone);
    }
}
