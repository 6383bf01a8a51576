/*
 * Drives client-side gun state from tick and render events: a reload cooldown counter, one-shot
 * recoil, sprint transitions, an idle-animation flag and aiming zoom. Each handler acts only when
 * the local player's main-hand item is a GunItem, and reads flags such as onCooldown and
 * isAimingDefault from its tag. State is shared through static fields: startCooldown arms the
 * counter that cooldownTicks drains, gunRecoil consumes ClassStaticValues.gunRecoilCall, and the
 * trigger handler's idle timer flag is both read and reset here. Changes made on the client are
 * reported to the server with C2S packets.
 */
package net.quasafen.warmachines.event;

import net.quasafen.warmachines.event.handler.TriggerPullHandler;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.networking.packet.cooldown.ReloadCooldownOffC2SPacket;
import net.quasafen.warmachines.networking.packet.render.MagHiddenC2SPacket;
import net.quasafen.warmachines.networking.packet.render.MagNotHiddenC2SPacket;
import net.quasafen.warmachines.util.ClassStaticValues;
import net.quasafen.warmachines.util.WarMachinesUtil;
import net.quasafen.warmachines.util.guns.GunExternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunRecoilHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.TickEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClientTickEvent {

    /**
     * One counter for the whole client, not one per stack: it drains against whichever held gun
     * has onCooldown set, so switching guns keeps counting from the same value.
     */
    private static int cooldownTicks = 0;
    /**
     * Raised by the tick handler, then handled and lowered on the first later tick where the held
     * gun is no longer flagged onCooldown.
     */
    private static boolean canceled = false;

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {

        //Can this be moved out of the ForgeEvents class, move to global maybe for other events?
        //If it is moved where do we start the cooldown?

        @SubscribeEvent
        public static void cooldownTicks(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) {
                return;
            }

            Player player = Minecraft.getInstance().player;
            ItemStack heldItem = player.getMainHandItem();
            GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();

            if (heldItem.getItem() instanceof GunItem gunItem) {
                // Gives the stack a tag so the reads below work; keys that are absent read as
                // false.
                CompoundTag tag = heldItem.getOrCreateTag();

                boolean onCooldown = tag.getBoolean("onCooldown");

                if (onCooldown) {

                    if (player.isHolding(gunItem)) {
                        // Counting happens only while the counter is above zero. With
                        // startCooldown(40), the flag clears on the 40th tick the gun is held,
                        // about two seconds at 20 ticks per second.
                        if (cooldownTicks > 0) {
                            cooldownTicks--;
                            if (cooldownTicks == 0) {
                                // This change touches only the client's copy of the stack, so the
                                // server is told separately by the packet below.
                                tag.putBoolean("onCooldown", false);

                                PacketDistributor.SERVER.noArg().send(new ReloadCooldownOffC2SPacket());
                                player.sendSystemMessage(Component.literal("Off cooldown"));
                            }
                        }
                    } else {
                        canceled = true;
                    }
                } else {
                    // Cancel path: the server is told to show or hide the magazine, depending on
                    // whether one is inserted, and is then sent the same cooldown-off packet as a
                    // normal finish. cooldownTicks keeps its value here.
                    if (canceled) {
                        //This is for mags
                        if (gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem)) {
                            PacketDistributor.SERVER.noArg().send(new MagNotHiddenC2SPacket());
                        } else {
                            PacketDistributor.SERVER.noArg().send(new MagHiddenC2SPacket());
                        }
                        tag.putBoolean("onCooldown", false);

                        PacketDistributor.SERVER.noArg().send(new ReloadCooldownOffC2SPacket());
                        player.sendSystemMessage(Component.literal("Cooldown canceled"));
                        canceled = false;
                    }

                }
            }
        }

        /**
         * Kept across ticks: applyRecoil is meant to be called repeatedly and keeps its progress.
         */
        private static final GunRecoilHandler gunRecoilHandler = new GunRecoilHandler();

        /**
         * GunItem.shoot raises gunRecoilCall after a magazine-gun shot. The local player's view
         * kicks up once for it, then the flag is lowered again.
         */
        @SubscribeEvent
        public static void gunRecoil(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) {
                return;
            }
            if (ClassStaticValues.gunRecoilCall == 1 && mc.player.getMainHandItem().getItem() instanceof GunItem) {
                gunRecoilHandler.applyRecoil(mc.player, mc.level);
                // Cleared only after recoil is applied, so a flagged shot with no gun in the main
                // hand kicks the view on the first tick a gun is held again.
                ClassStaticValues.gunRecoilCall = 0;
            }
        }

        /**
         * wasSprinting holds the sprint state from the last tick that passed the gun check below.
         * sprintingMarker becomes 1 when sprinting starts and 2 when it stops or is forced off,
         * and it is never set back to 0 here.
         */
        private static boolean wasSprinting = false;
        public static boolean playerIsSprinting;
        public static int sprintingMarker = 0;

        @SubscribeEvent
        public static void isPlayerSprinting(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) {
                return;
            }
            Player player = Minecraft.getInstance().player;

            ItemStack heldItem = player.getMainHandItem();


            playerIsSprinting = player.isSprinting();

            // While the gun item is on the vanilla item cooldown, wasSprinting is not updated, so
            // a sprint change made during the cooldown is acted on once it ends.
            if (heldItem.getItem() instanceof GunItem gunItem && !player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                CompoundTag tag = heldItem.getOrCreateTag();

                // The start and stop edges are tested before crouching, so on the tick sprinting
                // starts the marker becomes 1 even while crouching; the crouch branch is taken
                // from the next tick.
                if (playerIsSprinting && !wasSprinting) {

                    sprintingMarker = 1;

                } else if (!playerIsSprinting && wasSprinting) {

                    sprintingMarker = 2;
                    WarMachinesUtil.gunFireCooldownToTriggerIdleAnim(gunItem.getTimeBeforeIdlePlays() * 2);


                } else if (player.isCrouching() && playerIsSprinting) {

                    sprintingMarker = 2;
                    // Forcing sprint off means a later tick normally sees the stop edge above,
                    // which sets the marker to 2 again and calls the helper with twice the
                    // getTimeBeforeIdlePlays value.
                    player.setSprinting(false);

                    if (tag.getBoolean("isAimingDefault")) {

                        TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished = false;
                    } else {
                        WarMachinesUtil.gunFireCooldownToTriggerIdleAnim(gunItem.getTimeBeforeIdlePlays() * 2);
                    }

                } else if (player.isCrouching() && wasSprinting) {

                    sprintingMarker = 2;

                    if (tag.getBoolean("isAimingDefault")) {

                        TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished = false;
                    } else {
                        WarMachinesUtil.gunFireCooldownToTriggerIdleAnim(gunItem.getTimeBeforeIdlePlays() * 2);
                    }
                }
                wasSprinting = playerIsSprinting;
            }
        }

        /**
         * Written by idleGunAnimationHandler on each tick and by zoom on each FOV computation, so
         * its value is whatever the last of the two wrote.
         */
        public static boolean hasTriggeredIdleGunAnimation = false;

        @SubscribeEvent
        public static void idleGunAnimationHandler(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) {
                return;
            }
            Player player = Minecraft.getInstance().player;
            ItemStack heldItem = player.getMainHandItem();

            //Generally can be something from a specific item, anything from any item needs to be more
            //system wide

            if (heldItem.getItem() instanceof GunItem gunItem) {

                // The flag is true while a container is open, the game is paused or the trigger
                // handler's idle timer has finished, and false otherwise. It is left unchanged
                // while no gun is held.
                if (player.hasContainerOpen() || mc.isPaused() || TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished) {


                    hasTriggeredIdleGunAnimation = true;
                } else {
                    hasTriggeredIdleGunAnimation = false;
                }

            }
        }

        @SubscribeEvent
        public static void zoom(ViewportEvent.ComputeFov event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player == null) {
                return;
            }
            Player player = Minecraft.getInstance().player;

            ItemStack heldItem = player.getMainHandItem();


            if (heldItem.getItem() instanceof GunItem gunItem) {
                CompoundTag tag = heldItem.getOrCreateTag();


                // An event FOV of 70 with a zoom modifier of 30 gives 40.
                if (tag.getBoolean("isAimingDefault") && player.isCrouching()) {
                    // reduce fov when crouching and aiming

                    event.setFOV(event.getFOV() - gunItem.getDefaultZoomFOVModifier());
                    hasTriggeredIdleGunAnimation = false;

                } else {
                    event.usedConfiguredFov();
                    hasTriggeredIdleGunAnimation = true;

                }
            }
        }

        @SubscribeEvent
        public static void onPlayerJoinServer(ClientPlayerNetworkEvent.LoggingIn event) {
            // The static trigger timer state lives for the whole client process, so it is reset on
            // each login of the client player, on any server.
            if (event.getPlayer() != null) {
                TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished = false;
                TriggerPullHandler.ClientForgeEvents.lastFiringTick = 0;
            }
        }

        @SubscribeEvent
        public static void onPlayerJoinLevel(EntityJoinLevelEvent event) {
            if (event.getEntity() != null) {

            }


        }

    }

    /**
     * Sets only the counter, not the onCooldown tag, and the tick handler needs that tag before it
     * counts. A value of zero or less is never decremented.
     */
    public static void startCooldown(int numberOfTicks) {
        cooldownTicks = numberOfTicks;
    }

    /**
     * Reads the counter, not the tag. Since counting pauses while no gun is held, this stays true
     * after the gun is put away.
     */
    public static boolean isOnCooldown() {
        return cooldownTicks > 0;
    }

}
