/*
 * Base for assault rifle items. Subclasses supply the gun item and the animation names through
 * abstract methods that the GunItem getters forward to, and every constructor value passes
 * straight through to GunItem. On the client it registers a lazily built AssaultRifleRenderer and
 * a two-handed arm pose. Two server-side helpers spawn muzzle flash or smoke particles at a point
 * ahead of the player, worked out from yaw and pitch.
 */
package net.quasafen.warmachines.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.client.render.AssaultRifleRenderer;
import net.quasafen.warmachines.particle.ModParticles;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public abstract class AssaultRifleItem extends GunItem {

    public AssaultRifleItem(Properties pProperties, float bulletDamage, float bulletSpeed, float bulletInaccuracy, boolean requiresMagazine, List<Item> compatibleMagazines, Item requiredBullet, int timeToReload, int timeToUnload, int rateOfFire, float recoilPitchModifier, float adsRecoilPitchReductionModifier, float recoilYawModifier, float adsRecoilYawReductionModifier, List<FireModes> firingModes, float adsXPos, float adsYPos, float adsZPos, String modelFileLocation, String textureFileLocation, String animationFileLocation, int timeBeforeIdlePlays, double defaultZoomFOVModifier) {
        super(pProperties, bulletDamage, bulletSpeed, bulletInaccuracy, requiresMagazine, compatibleMagazines, requiredBullet, timeToReload, timeToUnload, rateOfFire, recoilPitchModifier, adsRecoilPitchReductionModifier, recoilYawModifier, adsRecoilYawReductionModifier, firingModes, adsXPos, adsYPos, adsZPos, modelFileLocation, textureFileLocation, animationFileLocation, timeBeforeIdlePlays, defaultZoomFOVModifier);
    }

    public abstract Item gun();

    public abstract String fire1Animation();

    public abstract String reloadAnimation();

    public abstract String unloadAnimation();

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The anonymous extension keeps its own renderer field. The renderer is created on the
        // first getCustomRenderer call and reused after that.
        consumer.accept(new IClientItemExtensions() {
            private AssaultRifleRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new AssaultRifleRenderer();

                return renderer;
            }

            @Override
            public @Nullable HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // The same pose is returned for either hand and for any stack or entity.
                return WarMachines.TWO_HAND_GUN_ARM_POSE;
            }

        });
    }

    public void gunParticles3(ServerPlayer pPlayer, ServerLevel serverLevel) {
        float yaw = pPlayer.getYRot();
        float pitch = pPlayer.getXRot();

        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);

        // This is the horizontal part of the look direction, scaled by 3.5 on X and 3 on Z. For
        // example, yaw 0 and pitch 0 give (0, 3), and yaw 90 gives about (-3.5, 0). Looking
        // straight down (pitch 90) gives (0, 0), which puts the point directly over the player.
        double xOffset = -Math.sin(yawRad) * Math.cos(pitchRad) * 3.5;
        double zOffset = Math.cos(yawRad) * Math.cos(pitchRad) * 3;

        double playerX = pPlayer.getX();
        double playerY = pPlayer.getY();
        double playerZ = pPlayer.getZ();

        double spawnX = playerX + xOffset;
        // The point is always one block above the player's feet, whatever the pitch.
        double spawnY = playerY + 1;
        double spawnZ = playerZ + zOffset;

        // Sends five muzzle flash particles with zero spread and speed 0.5 from the server to
        // nearby clients.
        serverLevel.sendParticles(ModParticles.GUN_MUZZLE_FLASH_1_PARTICLES.get(), spawnX, spawnY, spawnZ, 5, 0, 0, 0, 0.5);
    }

    public void gunParticles2(ServerPlayer pPlayer, ServerLevel serverLevel) {
        float yaw = pPlayer.getYRot();
        float pitch = pPlayer.getXRot();

        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);

        double xOffset = -Math.sin(yawRad) * Math.cos(pitchRad) * 3.5;
        double zOffset = Math.cos(yawRad) * Math.cos(pitchRad) * 3;

        double playerX = pPlayer.getX();
        double playerY = pPlayer.getY();
        double playerZ = pPlayer.getZ();

        double spawnX = playerX + xOffset;
        double spawnY = playerY + 1;
        double spawnZ = playerZ + zOffset;

        // Five calls of five smoke particles each make 25 particles, at the same point
        // gunParticles3 uses.
        for (int i = 0; i < 5; i++) {
            serverLevel.sendParticles(ParticleTypes.SMOKE, spawnX, spawnY, spawnZ, 5, 0, 0, 0, 0.5);
        }


    }

    @Override
    public Item getGun() {
        // Each getter here returns its matching abstract method, so subclasses only implement
        // gun(), fire1Animation(), reloadAnimation() and unloadAnimation().
        return gun();
    }

    @Override
    public String getFire1AnimationName() {
        return fire1Animation();
    }

    @Override
    public String getReloadAnimationName() {
        return reloadAnimation();
    }

    @Override
    public String getUnloadAnimationName() {
        return unloadAnimation();
    }

}
