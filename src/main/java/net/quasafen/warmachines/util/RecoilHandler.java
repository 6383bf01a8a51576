package net.quasafen.warmachines.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Recoil state lives per instance, so each new handler starts at zero recoil and zero counter, and
 * its first call kicks the recoil up to maxRecoil.
 */
public class RecoilHandler {

    // Maximum recoil magnitude
    private float maxRecoil = 10.0f;
    // Amount the recoil decays on each call
    private float recoilSpeed = 0.1f;
    // Recoil damping factor (how fast the player compensates for the recoil)
    private float dampingFactor = 0.2f;
    // Current recoil amount
    private float recoilAmount = 0.0f;
    // Counter recoil amount
    private float recoilCounter = 0.0f;

    public void applyRecoil(Player player, Level level) {
        if (level.f_46443_) {
            // Update recoil amount over time
            if (recoilAmount > 0) {
                // Drops 0.1 per call. A value like 0.05 goes to -0.05 and is applied once before
                // the next call kicks it up to maxRecoil again.
                recoilAmount -= recoilSpeed;
            } else {
                recoilAmount = maxRecoil;
            }

            // Apply recoil to player's view
            float currentPitch = player.m_146909_();
            // The pitch is in degrees, so a difference of 10 adds 10.
            float newPitch = currentPitch + (recoilAmount - recoilCounter);
            // Ensure pitch stays within bounds
            float minPitch = -90.0f;
            float maxPitch = 90.0f;
            // Clamped to ±90 so the view can never pass straight up or straight down.
            if (newPitch < minPitch) {
                newPitch = minPitch;
            } else if (newPitch > maxPitch) {
                newPitch = maxPitch;
            }
            
            player.m_146926_(newPitch);
            player.m_213846_(Component.m_237113_("Applied recoil!"));
        }
    }

    public void counterRecoil(float deltaYaw) {
        // Adjust recoil counter based on player's horizontal movement
        // This simulates the player compensating for recoil by moving their mouse
        recoilCounter += deltaYaw * dampingFactor;
    }
}
