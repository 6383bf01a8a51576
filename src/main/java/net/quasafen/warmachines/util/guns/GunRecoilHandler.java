/*
 * Client-side camera recoil spread across frames. Each call moves progress forward by 0.15 of the
 * gun's recoil pitch times the frame delta. The view tilts up while progress is in its first 20%
 * and back down afterwards, and progress resets once it reaches the full amount. State lives in
 * this instance, so the same handler has to be called each frame for the motion to finish.
 */
package net.quasafen.warmachines.util.guns;

import net.quasafen.warmachines.item.GunItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GunRecoilHandler {
    private float cameraRecoil;
    private float progressCameraRecoil = 0.0f;

    public void applyRecoil(Player player, Level level) {
        ItemStack heldItem = player.getMainHandItem();
        GunItem gunItem = (GunItem) heldItem.getItem();
        // Re-read from the held gun on every call, so the zero written at reset lasts only until
        // the next call; only the progress carries over.
        cameraRecoil = gunItem.getRecoilPitchModifier();

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        float recoilAmount = (cameraRecoil * mc.getDeltaFrameTime() * 0.15F);
        // With recoil 10 and delta 1, each call adds 1.5. The first call spans progress 0 to 0.15
        // and lifts the view by (0.15 / 0.2) × 10 = 7.5 degrees.
        float startProgress = progressCameraRecoil / cameraRecoil;
        float endProgress = (progressCameraRecoil + recoilAmount) / cameraRecoil;
        float pitch = mc.player.getXRot();

        // First 20% of the recoil kicks the view up, the rest brings it back down
        if (startProgress < 0.2F) {
            mc.player.setXRot(pitch - ((endProgress - startProgress) / 0.2F) * cameraRecoil);
        } else {
            mc.player.setXRot(pitch + ((endProgress - startProgress) / 0.8F) * cameraRecoil);
        }

        progressCameraRecoil += recoilAmount;
        if (progressCameraRecoil >= cameraRecoil) {
            // Reset recoil
            cameraRecoil = 0;
            progressCameraRecoil = 0;
        }
    }
}
