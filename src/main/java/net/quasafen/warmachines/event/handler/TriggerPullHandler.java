/*
 * Client-side handlers turn the left mouse button into gun fire for the main-hand gun. Each fire
 * mode has its own handler, and each returns early unless the stack's current mode matches. SEMI,
 * AUTOMATIC and MUSKET fire locally by posting a GunFireEvent on the NeoForge bus once checks
 * pass: loaded, no reload cooldown, safety off, no container open and not sprinting. BURST and
 * BOLT only send a packet to the server. The static isFiring latch, shared by the SAFE, SEMI and
 * MUSKET handlers, is set by a shot and cleared on release, so those modes fire once per press. A
 * separate handler cancels the vanilla attack while a gun is held.
 */
package net.quasafen.warmachines.event.handler;

import net.quasafen.warmachines.event.custom.GunFireEvent;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.custom.MusketItem;
import net.quasafen.warmachines.networking.packet.fire.BoltFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.BurstFireC2SPacket;
import net.quasafen.warmachines.util.WarMachinesUtil;
import net.quasafen.warmachines.util.guns.GunClientUtilHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class TriggerPullHandler {
    /**
     * Every handler and field here is static and client-only, so the flags below are shared by
     * every gun and fire mode rather than kept per stack.
     */
    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {

        private static int playerJoinTick = -1;
        public static int lastFiringTick = 0;
        /**
         * Press latch: true from a shot (or a SAFE press) until a mouse event sees the left button
         * up, which blocks repeat shots while the button stays held.
         */
        private static boolean isFiring = false;
        private static boolean isAutoFiring = false;
        /**
         * Reset to false at the start of each SEMI, AUTOMATIC or MUSKET fire attempt, even one
         * that then fails its checks and fires nothing.
         */
        public static boolean timerIdleHasFinished = false;

        /**
         * Handles the firing logic for the Safe firemode of guns
         * @param event
         */
        @SubscribeEvent
        public static void safetyFire(InputEvent.MouseButton.Post event) {
            var mc = Minecraft.getInstance();
            var player = Minecraft.getInstance().player;
            if (player == null) {
                return;
            }
            var heldItem = player.getMainHandItem();
            // A release clears the shared latch whatever is held, so one made with another item
            // or fire mode in hand still counts.
            if (!mc.mouseHandler.isLeftPressed()) isFiring = false;

            if (heldItem.getItem() instanceof GunItem gunItem) {


                boolean leftMouse = mc.mouseHandler.isLeftPressed();
                // SAFE only tracks the press in the latch and posts no fire event, so a gun on
                // SAFE never shoots from these handlers.
                if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.SAFE) {
                    if (leftMouse && !isFiring) {
                        isFiring = true;
                    } else if (!leftMouse) {
                        isFiring = false;
                    }
                }
            }
        }

        /**
         * handles firing logic for SEMI firemodes
         * @param event
         */
        @SubscribeEvent
        public static void semiFire(InputEvent.MouseButton.Post event) {

            var mc = Minecraft.getInstance();
            Player player = Minecraft.getInstance().player;
            if (player == null) {
                return;
            }
            var heldItem = player.getMainHandItem();


            if (heldItem.getItem() instanceof GunItem gunItem) {
                GunClientUtilHandler gunClientUtilHandler = new GunClientUtilHandler();

                if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.SEMI) {
                    int rateOfFire = gunItem.getRateOfFire();
                    // The left-button state is read from the mouse handler, not from the event, so
                    // any mouse button event while left is held counts as a trigger pull.
                    boolean leftMouse = mc.mouseHandler.isLeftPressed();

                    // The !isFiring check gives one shot per press: holding after a shot does
                    // nothing until a release clears the latch.
                    if (leftMouse && !isFiring) {

                        timerIdleHasFinished = false;

                        // An unloaded gun makes a SEMI press do nothing and shows no message.
                        if (gunClientUtilHandler.isLoaded(heldItem)) {
                            if (!gunClientUtilHandler.isOnReloadCooldown(player) && !player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                                if (canFireGun(player, heldItem)) {
                                    GunFireEvent gunFireEvent = new GunFireEvent(player, heldItem);
                                    NeoForge.EVENT_BUS.post(gunFireEvent);
                                    // rateOfFire is the item cooldown in ticks before the next
                                    // shot; for example, 4 allows one shot every 4 ticks, which is
                                    // 5 per second at 20 ticks per second.
                                    player.getCooldowns().addCooldown(heldItem.getItem(), rateOfFire);

                                    // The latch is set only after a real shot, so a press that
                                    // fails the checks does not lock out the next press.
                                    isFiring = true;

                                    // The idle-animation delay passed on is double the gun's
                                    // value; for example, 20 becomes 40.
                                    WarMachinesUtil.gunFireCooldownToTriggerIdleAnim(gunItem.getTimeBeforeIdlePlays() * 2);
                                }
                            }
                        }

                    } else if (!leftMouse) {
                        isFiring = false;
                    }
                }
            }
        }

        /**
         * Gate for the AUTOMATIC path. getOrCreateTag gives an untagged stack an empty tag, and a
         * missing isSafetyOn reads as false, so safety counts as off.
         */
        private static boolean canFire(Player player, ItemStack heldItem, int rateOfFire) {

            CompoundTag tag = heldItem.getOrCreateTag();
            return !player.getCooldowns().isOnCooldown(heldItem.getItem()) && !tag.getBoolean("isSafetyOn") && !player.hasContainerOpen();
        }

        /**
         * Final check before every local GunFireEvent: safety off, no container screen open, not
         * sprinting.
         */
        private static boolean canFireGun(Player player, ItemStack heldItem) {
            CompoundTag tag = heldItem.getOrCreateTag();

            return !tag.getBoolean("isSafetyOn") && !player.hasContainerOpen() && !player.isSprinting();
        }

        /**
         * This handles the firing logic for AUTOMATIC firemodes, checked every client tick
         * @param event
         */
        @SubscribeEvent
        public static void autoFire(TickEvent.ClientTickEvent event) {

            var player = Minecraft.getInstance().player;
            if (player != null) {
                // This runs on each client tick, not on mouse events, so a held button keeps
                // firing, paced only by the item cooldown that each shot sets.
                boolean leftMouse = Minecraft.getInstance().mouseHandler.isLeftPressed();
                var heldItem = player.getItemInHand(InteractionHand.MAIN_HAND);


                if (heldItem.getItem() instanceof GunItem gunItem) {
                    GunClientUtilHandler gunClientUtilHandler = new GunClientUtilHandler();
                    int rateOfFire = gunItem.getRateOfFire();
                    var tag = heldItem.getOrCreateTag();

                    if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.AUTOMATIC) {

                        if (canFire(player, heldItem, rateOfFire) && leftMouse) {

                            timerIdleHasFinished = false;

                            if (gunClientUtilHandler.isLoaded(heldItem)) {

                                if (!gunClientUtilHandler.isOnReloadCooldown(player) && !player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                                    if (canFireGun(player, heldItem)) {
                                        GunFireEvent gunFireEvent = new GunFireEvent(player, heldItem);
                                        NeoForge.EVENT_BUS.post(gunFireEvent);
                                        player.getCooldowns().addCooldown(heldItem.getItem(), rateOfFire);
                                        WarMachinesUtil.gunFireCooldownToTriggerIdleAnim(gunItem.getTimeBeforeIdlePlays() * 2);

                                    }
                                }
                            } else {
                                // With an empty gun, holding the trigger adds a 10-tick item
                                // cooldown, so canFire blocks this path for those ticks instead of
                                // retrying every tick.
                                if (!player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                                    player.getCooldowns().addCooldown(heldItem.getItem(), 10);

                                }

                            }

                        }
                    }
                }
            }
        }

        /**
         * This handles the firing logic for BURST firemodes
         * @param event
         */

        @SubscribeEvent
        public static void burstFire(InputEvent.MouseButton.Post event) {

            var mc = Minecraft.getInstance();
            Player player = Minecraft.getInstance().player;
            if (player == null) {
                return;
            }
            var heldItem = player.getMainHandItem();


            if (heldItem.getItem() instanceof GunItem gunItem) {

                GunClientUtilHandler gunClientUtilHandler = new GunClientUtilHandler();

                if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.BURST) {
                    boolean leftMouse = mc.mouseHandler.isLeftPressed();

                    // There is no latch here: each mouse event that finds the left button down
                    // sends one packet. Loaded state, item cooldown and safety are not checked on
                    // the client.
                    if (leftMouse) {
                        // A reload cooldown stops the send and prints a chat line to the player
                        // instead.
                        if (gunClientUtilHandler.isOnReloadCooldown(player)) {
                            player.sendSystemMessage(Component.literal("Reload cooldown!"));
                        } else {
                            // The packet is built with no arguments, so nothing about the held
                            // stack goes with it from here.
                            PacketDistributor.SERVER.noArg().send(new BurstFireC2SPacket());
                        }
                    }
                }
            }
        }

        /**
         * This handles the firing logic for BOLT firemodes
         * @param event
         */

        @SubscribeEvent
        public static void boltFire(InputEvent.MouseButton.Post event) {

            var mc = Minecraft.getInstance();
            Player player = Minecraft.getInstance().player;
            if (player == null) {
                return;
            }
            var heldItem = player.getMainHandItem();


            if (heldItem.getItem() instanceof GunItem gunItem) {

                GunClientUtilHandler gunClientUtilHandler = new GunClientUtilHandler();

                if (gunItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.BOLT) {
                    boolean leftMouse = mc.mouseHandler.isLeftPressed();


                    // This follows the same rules as BURST: no latch, a one-packet send per
                    // qualifying mouse event, and only the reload cooldown is checked on the
                    // client.
                    if (leftMouse) {
                        if (gunClientUtilHandler.isOnReloadCooldown(player)) {
                            player.sendSystemMessage(Component.literal("Reload cooldown!"));
                        } else {
                            PacketDistributor.SERVER.noArg().send(new BoltFireC2SPacket());
                        }
                    }
                }
            }
        }

        /**
         * This handles the firing logic for MUSKET firemodes
         * @param event
         */

        @SubscribeEvent
        public static void musketFire(InputEvent.MouseButton.Post event) {

            var mc = Minecraft.getInstance();
            Player player = Minecraft.getInstance().player;
            if (player == null) {
                return;
            }

            var heldItem = player.getMainHandItem();


            // This matches MusketItem, not any GunItem, and it still requires MUSKET mode below.
            if (heldItem.getItem() instanceof MusketItem musketItem) {

                GunClientUtilHandler gunClientUtilHandler = new GunClientUtilHandler();

                var tag = heldItem.getOrCreateTag();

                if (musketItem.getCurrentFiringMode(heldItem) == GunItem.FireModes.MUSKET) {
                    boolean leftMouse = mc.mouseHandler.isLeftPressed();

                    if (leftMouse && !isFiring) {
                        timerIdleHasFinished = false;


                        if (gunClientUtilHandler.isLoaded(heldItem)) {

                            // A reload cooldown gets a chat message, while an active item cooldown
                            // makes the press silently do nothing.
                            if (gunClientUtilHandler.isOnReloadCooldown(player)) {
                                player.sendSystemMessage(Component.literal("Reload cooldown!"));
                            } else if (!player.getCooldowns().isOnCooldown(heldItem.getItem())) {
                                // Unlike SEMI, this path sets no item cooldown and leaves isCocked
                                // as it is. Repeat shots are held back by the latch and by
                                // whatever clears isCocked.
                                if (tag.getBoolean("isCocked")) {
                                    if (canFireGun(player, heldItem)) {
                                        GunFireEvent gunFireEvent = new GunFireEvent(player, heldItem);
                                        NeoForge.EVENT_BUS.post(gunFireEvent);
                                        isFiring = true;
                                    }

                                } else {
                                    player.sendSystemMessage(Component.literal("Not cocked, can't fire!"));
                                }
                            }

                        } else {
                            // Each press on an unloaded musket prints this message, because the
                            // latch is never set on this branch.
                            player.sendSystemMessage(Component.literal("Out of ammo"));
                        }

                    } else if (!leftMouse) {
                        isFiring = false;
                    }
                }
            }
        }

        @SubscribeEvent
        public static void inputEvent(InputEvent.InteractionKeyMappingTriggered event) {

            // An attack key press with any GunItem in the main hand is cancelled and the arm swing
            // suppressed, so left-click only fires through the handlers above.
            if (event.isAttack()) {
                LocalPlayer player = Minecraft.getInstance().player;
                if (player != null) {
                    if (player.getMainHandItem().getItem() instanceof GunItem gunItem) {
                        event.setSwingHand(false);
                        event.setCanceled(true);
                    }
                }
            }
        }

    }

}
