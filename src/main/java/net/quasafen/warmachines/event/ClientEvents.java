/*
 * Handles gun input on the client while the player holds a GunItem4. The reload and fire-mode key
 * handlers only choose and send a request packet. Every client tick, the tick handler reads the
 * attack button and passes a general gate of cooldown, safety tag and player check. It then
 * branches on the stack's firing mode to send fire packets and apply recoil. Two static fields
 * carry state between ticks: isFiring latches a press, and lastFiringTick spaces shots by
 * rateOfFire. Other handlers suppress the normal attack, the crosshair and the off-hand render for
 * guns, and the mod-bus class registers the two key mappings.
 */
package net.quasafen.warmachines.event;

import net.quasafen.warmachines.item.custom.TestFolder4.GunItem4;
import net.quasafen.warmachines.networking.ModPackets;
import net.quasafen.warmachines.networking.packet.ChangeFireModeC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.AutomaticFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.BoltFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.SemiFireC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadGunFromInternalAmmoCapacityC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadGunWithMagazineC2SPacket;
import net.quasafen.warmachines.util.KeyBinds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ClientEvents {
    /**
     * Holds the player tick count of the last shot that applied recoil in the AUTOMATIC, BURST or
     * BOLT branch. Because it is static, every gun and mode shares it, so switching guns does not
     * reset the spacing.
     */
    private static int lastFiringTick = 0;

    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onReloadingKeyInput(InputEvent.Key pEvent) {
            Player player = Minecraft.m_91087_().f_91074_;
            // Runs on every key event. The reload binding check filters out unrelated keys, and
            // the null check skips events that arrive before a player exists.
            if(KeyBinds.RELOADING_KEY.m_90859_() && player != null) {
                ItemStack stack = player.m_21205_();
                Item item = stack.m_41720_();

                if (item instanceof GunItem4 gun) {
                    CompoundTag compoundTag = stack.m_41784_();

                    // Guns that require a magazine send the magazine reload packet, and all others
                    // send the internal-capacity packet. The client only decides which of the two
                    // packets to send.
                    if(gun.isRequiresMagazine()) {
                        ModPackets.sendToServer(new ReloadGunWithMagazineC2SPacket());
                    } else {
                        ModPackets.sendToServer(new ReloadGunFromInternalAmmoCapacityC2SPacket());
                    }
                }else{
                    // Pressing the reload key with anything other than a GunItem4 in the main hand
                    // only shows this message.
                    player.m_213846_(Component.m_237113_("Not holding a gun"));
                }
            }
        }

        @SubscribeEvent
        public static void onChangeFireModeKeyInput(InputEvent.Key pEvent){
            Player player = Minecraft.m_91087_().f_91074_;
            if(KeyBinds.CHANGE_FIRE_MODE.m_90859_() && player != null){
                ItemStack stack = player.m_21205_();
                Item item = stack.m_41720_();
                if(item instanceof GunItem4) {
                    // The packet is built with no arguments, so it names no target mode. The next
                    // mode is not chosen on this side.
                    ModPackets.sendToServer(new ChangeFireModeC2SPacket());
                }else{
                    player.m_213846_(Component.m_237113_("Not holding a gun"));
                }
            }
        }

        /**
         * Latch for one-shot actions. It is set when the SAFE warning shows or a SEMI shot is
         * sent, and cleared when attackPressed is false. Holding the button therefore gives one
         * warning or one shot, not one per tick.
         */
        private static boolean isFiring = false;

        /**
         * Polled every client tick instead of on click events, so the held-button modes keep
         * firing at rateOfFire spacing while the button stays down.
         */
        @SubscribeEvent
        public static void fire(TickEvent.ClientTickEvent pEvent) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if(player != null) {
                boolean attackPressed = Minecraft.m_91087_().f_91067_.m_91560_();
                ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
                ClientLevel level = Minecraft.m_91087_().f_91073_;
                if (stack.m_41720_() instanceof GunItem4 gunItem) {
                    int rateOfFire = gunItem.getRateOfFire();
                    CompoundTag compoundTag = stack.m_41784_();

                    // If the gun is on cooldown, its isSafetyOn tag is true or the m_242612_ check
                    // is true, no mode branch runs. Only the release reset in the else branch
                    // applies.
                    if(canFire(player, stack, rateOfFire))
                    {
                        if(gunItem.getCurrentFiringMode(stack) == GunItem4.FireModes.SAFE) {
                            if (attackPressed && !isFiring) {
                                player.m_213846_(Component.m_237113_("Safety is on, press X to toggle firing modes!"));
                                isFiring = true;
                            } else if (!attackPressed) {
                                isFiring = false; // Reset the flag when the button is released
                            }
                        }
                        else if (gunItem.getCurrentFiringMode(stack) == GunItem4.FireModes.AUTOMATIC) {
                            // AUTOMATIC sends a fire packet on every tick the button is held while
                            // the gun is loaded and off cooldown. Recoil and lastFiringTick update
                            // only once the rateOfFire gap has passed, so the client-side spacing
                            // governs recoil, not packets.
                            if (attackPressed) {
                                if(!gunItem.isLoaded(stack)) {}
                                else
                                {
                                    int currentTick = player.f_19797_;
                                    if(!player.m_36335_().m_41519_(stack.m_41720_())) {

                                        ModPackets.sendToServer(new AutomaticFireC2SPacket());

                                        if(canFire(player, stack, rateOfFire, currentTick)) {
                                            gunItem.applyRecoil(player, level);
                                            lastFiringTick = currentTick;
                                        }
                                    }
                                }
                            }
                        }
                        else if (gunItem.getCurrentFiringMode(stack) == GunItem4.FireModes.SEMI) {
                            // SEMI ignores rateOfFire: it sends one packet and applies one recoil
                            // per press. The release reset happens here only while the gun is
                            // loaded and off cooldown.
                            if(gunItem.isLoaded(stack) && !player.m_36335_().m_41519_(stack.m_41720_())) {

                                if(attackPressed && !isFiring) {
                                    // The attack button is pressed and we haven't fired yet
                                    ModPackets.sendToServer(new SemiFireC2SPacket());
                                    gunItem.applyRecoil(player, level);
                                    isFiring = true;
                                }
                                else if(!attackPressed) {
                                    isFiring = false;
                                }
                            }
                        }
                        else if(gunItem.getCurrentFiringMode(stack) == GunItem4.FireModes.BURST) {
                            // While the button is held and the gun is loaded, this applies recoil
                            // at most once every rateOfFire ticks and records the tick of that
                            // shot.
                            if(attackPressed) {
                                if(!gunItem.isLoaded(stack)) {}
                                else {
                                    int currentTick = player.f_19797_;
                                    if(canFire(player, stack, rateOfFire, currentTick)) {
                                        gunItem.applyRecoil(player, level);
                                        lastFiringTick = currentTick;
                                    }
                                }
                            }
                        }
                        else if(gunItem.getCurrentFiringMode(stack) == GunItem4.FireModes.BOLT) {
                            // BOLT sends its packet only together with the recoil, so at most one
                            // packet goes out per rateOfFire ticks. For example, with rateOfFire
                            // 20, an old last shot and the button held from tick 100, shots go out
                            // at 100, 120 and 140.
                            if(attackPressed) {

                                int currentTick = player.f_19797_;

                                if(gunItem.isLoaded(stack)) {
                                    if(canFire(player, stack, rateOfFire, currentTick)) {
                                        gunItem.applyRecoil(player, level);
                                        lastFiringTick = currentTick;

                                        ModPackets.sendToServer(new BoltFireC2SPacket());
                                    }
                                } else {}
                            }
                        }
                    }else {
                        // Clears the latch on release even while the gate is closed, so releasing
                        // the button during a cooldown still re-arms SEMI for the next press.
                        if(!attackPressed) isFiring = false;  // Reset the flag when the button is released
                    }
                }
            }
        }

        /**
         * The result depends only on the item cooldown, the stack's isSafetyOn tag and the
         * m_242612_ check. Any one of them blocks firing.
         */
        private static boolean canFire(LocalPlayer player, ItemStack stack, int rateOfFire) {
            CompoundTag compoundTag = stack.m_41784_();

            return !player.m_36335_().m_41519_(stack.m_41720_()) && !compoundTag.m_128471_("isSafetyOn") && !player.m_242612_();
        }

        private static boolean canFire(LocalPlayer player, ItemStack stack, int rateOfFire, int currentTick){
            CompoundTag compoundTag = stack.m_41784_();

            // rateOfFire is a minimum gap in ticks. With rateOfFire 4 and last shot at 100, tick
            // 103 gives 3 and is refused, tick 104 fires. If currentTick falls below
            // lastFiringTick, the tick counter restarted with a new player entity (such as after a
            // respawn), so the last shot no longer counts and firing is allowed.
            int ticksSinceLastFiring = currentTick - lastFiringTick;

            // The item cooldown is not checked here. The tick handler reaches this overload only
            // after the three-argument gate has passed, and that gate covers the cooldown.
            return (ticksSinceLastFiring >= rateOfFire || ticksSinceLastFiring < 0) && !compoundTag.m_128471_("isSafetyOn");
        }

        private static boolean isInGui(Player player) {
            return player.f_36096_ != null;
        }

        /**
         * Cancels the attack interaction and its arm swing whenever a GunItem4 is in the main
         * hand. The attack button then only drives the tick handler.
         */
        @SubscribeEvent
        public static void inputEvent(InputEvent.InteractionKeyMappingTriggered event) {
            if(event.isAttack()) {
                LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
                if(localPlayer != null) {
                    ItemStack stack = localPlayer.m_21205_();
                    Item item = stack.m_41720_();

                    if(item instanceof GunItem4 gunItem) {
                        event.setSwingHand(false);
                        event.setCanceled(true);
                    }
                }
            }
        }

        /**
         * Cancels only the crosshair overlay, and only while the held gun's tag has
         * isAimingDefault set to true. Every other overlay is drawn as usual.
         */
        @SubscribeEvent
        public static void onRenderCrosshairOverlay(RenderGuiOverlayEvent.Pre event) {
            Player player = Minecraft.m_91087_().f_91074_;
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if(stack.m_41720_() instanceof GunItem4 gunItem) {
                CompoundTag compoundTag = stack.m_41784_();
                if(compoundTag.m_128471_("isAimingDefault")){
                    if (event.getOverlay() == VanillaGuiOverlay.CROSSHAIR.type()) {
                        event.setCanceled(true);
                    }
                }
            }
        }

        /**
         * Skips drawing the off hand when it holds a GunItem4. The main hand is never affected.
         */
        @SubscribeEvent
        public static void renderOffHand(RenderHandEvent event) {
            if (event.getHand() == InteractionHand.OFF_HAND) {
                Player player = Minecraft.m_91087_().f_91074_;
                assert player != null;
                ItemStack stack = player.m_21120_(InteractionHand.OFF_HAND);
                if(stack.m_41720_() instanceof GunItem4 gunItem){
                    event.setCanceled(true);
                }
            }
        }


    /**
     * Key mappings are registered on the mod bus, hence this separate subscriber. It registers the
     * two bindings that the key handlers above check.
     */
    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
        public static class ClientModBusEvents {
            @SubscribeEvent
            public static void onKeyRegister(RegisterKeyMappingsEvent pEvent) {
                pEvent.register(KeyBinds.RELOADING_KEY);
                pEvent.register(KeyBinds.CHANGE_FIRE_MODE);
            }
        }
    }
}
