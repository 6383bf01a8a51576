package net.quasafen.warmachines;

import net.quasafen.warmachines.client.ammo.BackgroundAmmoHudOverlay;
import net.quasafen.warmachines.client.ammo.FiremodeHudOverlay;
import net.quasafen.warmachines.client.ammo.TextAmmoHudOverlay;
import net.quasafen.warmachines.client.zoom.ZoomHudOverlay;
import net.quasafen.warmachines.entity.ModEntities;
import net.quasafen.warmachines.networking.ModPackets;
import net.quasafen.warmachines.particle.ModParticles;
import net.quasafen.warmachines.sound.ModSounds;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiOverlaysEvent;

/**
 * The mod's entry point. The loader constructs it once with the mod event bus, before any
 * registry event fires.
 */
@Mod(WarMachines.MOD_ID)
public class WarMachines {
    public static final String MOD_ID = "warmachines";

    /**
     * Both arms are raised to point along the head's pitch, as when aiming a rifle.
     */
    public static final HumanoidModel.ArmPose TWO_HAND_GUN_ARM_POSE = HumanoidModel.ArmPose.create("TWO_HAND_GUN", true, (model, entity, arm) -> {
        model.rightArm.xRot = model.head.xRot - (float) Math.PI / 2F;
        model.rightArm.yRot = model.head.yRot;
        model.leftArm.xRot = model.head.xRot - (float) Math.PI / 2F;
        model.leftArm.yRot = model.head.yRot;
    });

    /**
     * Only the arm holding the gun is raised along the head's pitch.
     */
    public static final HumanoidModel.ArmPose ONE_HAND_GUN_ARM_POSE = HumanoidModel.ArmPose.create("ONE_HAND_GUN", false, (model, entity, arm) -> {
        ModelPart mainArm = arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
        mainArm.xRot = model.head.xRot - (float) Math.PI / 2F;
        mainArm.yRot = model.head.yRot;
    });

    public WarMachines(IEventBus modEventBus) {
        // Gun constructors read magazine entries, so the magazines must be registered first.
        ModMagazineItems.register(modEventBus);
        ModGunItems.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModParticles.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);

        modEventBus.addListener(ModPackets::register);
    }

    /**
     * Builds an id in the "warmachines" namespace.
     */
    public static ResourceLocation location(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    /**
     * Client set-up on the mod bus: the HUD overlays and the bullet's renderer.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {

        /**
         * Each registerAboveAll goes on top of the ones before it, so the ammo background is drawn
         * below the ammo text and the fire mode icon.
         */
        @SubscribeEvent
        public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAboveAll(location("zoom_hud"), ZoomHudOverlay.HUD_AMMO);
            event.registerAboveAll(location("ammo_background_hud"), BackgroundAmmoHudOverlay.HUD_AMMO);
            event.registerAboveAll(location("ammo_text_hud"), TextAmmoHudOverlay.HUD_AMMO_TEXT);
            event.registerAboveAll(location("firemode_hud"), FiremodeHudOverlay.HUD_FIREMODE);
        }

        /**
         * The bullet has no model, so it gets the renderer that draws nothing.
         */
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.BULLET_ENTITY.get(), NoopRenderer::new);
        }
    }
}
