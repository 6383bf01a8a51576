/*
 * Turns presses of the mod's reload and fire-mode key mappings into server requests, and registers
 * both mappings on the mod event bus. The two key handlers run on every key input event and act
 * only when consumeClick reports a queued press of their own mapping. Reloading branches on the
 * main-hand gun. For muskets and other internal-magazine guns, the client checks for a full load
 * and for a bullet in the inventory before sending a packet. Magazine-fed guns go straight to the
 * server.
 */
package net.quasafen.warmachines.event;

import net.quasafen.warmachines.event.handler.TriggerPullHandler;
import net.quasafen.warmachines.item.GunItem;
import net.quasafen.warmachines.item.custom.MusketItem;
import net.quasafen.warmachines.networking.packet.firemode.ChangeFireModeC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.MusketReloadFromInternalAmmoC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadGunFromInternalAmmoCapacityC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadingKeyInputC2SPacket;
import net.quasafen.warmachines.util.ClassStaticValues;
import net.quasafen.warmachines.util.InventoryUtil;
import net.quasafen.warmachines.util.WarMachinesUtil;
import net.quasafen.warmachines.util.guns.GunExternalMagazineReloadHandler;
import net.quasafen.warmachines.util.guns.GunInternalMagazineReloadHandler;
import net.quasafen.warmachines.util.keybinds.KeyBinds;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class KeyBindEvents {
    @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT)
    public static class ClientForgeEvents {

        @SubscribeEvent
        public static void onReloadingKeyInput(InputEvent.Key event) {
            Player player = Minecraft.getInstance().player;

            if (player != null) {
                ItemStack heldItem = player.getMainHandItem();

                if (heldItem.getItem() instanceof GunItem gunItem) {
                    // The result is unused; the call makes sure the stack has a tag before the
                    // reload handlers below read it.
                    heldItem.getOrCreateTag();

                    // Checked only while a gun is held, so a reload press made with anything else
                    // in hand is not consumed here. Each key event takes at most one queued press.
                    if (KeyBinds.RELOADING_KEY.consumeClick()) {

                        if (heldItem.getItem() instanceof MusketItem musketItem) {
                            GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();

                            if (gunInternalMagazineReloadHandler.isInternalMagazineFullyLoaded(heldItem)) {
                                player.sendSystemMessage(Component.literal("Musket is already loaded with powder and ball!"));
                            } else {

                                if (InventoryUtil.hasPlayerStackInInventory(player, gunItem.getBullet())) {
                                    // Raised on the client alongside the packet. The idle timer
                                    // reset and helper call below match what the sprint handler
                                    // does when sprinting stops.
                                    ClassStaticValues.musketReloadRequest = 1;
                                    PacketDistributor.SERVER.noArg().send(new MusketReloadFromInternalAmmoC2SPacket());
                                    TriggerPullHandler.ClientForgeEvents.timerIdleHasFinished = false;
                                    WarMachinesUtil.gunFireCooldownToTriggerIdleAnim(gunItem.getTimeBeforeIdlePlays() * 2);

                                } else {
                                    player.sendSystemMessage(Component.literal("No ammo in inventory!"));

                                }
                            }
                        } else {
                            //If gun requires mags run this
                            if (gunItem.isRequiresMagazine()) {
                                GunExternalMagazineReloadHandler gunExternalMagazineReloadHandler = new GunExternalMagazineReloadHandler();

                                // Both branches send the same packet, so the client does no
                                // magazine check of its own for these guns.
                                if (gunExternalMagazineReloadHandler.hasMagazineInserted(heldItem)) {
                                    PacketDistributor.SERVER.noArg().send(new ReloadingKeyInputC2SPacket());
                                } else {
                                    PacketDistributor.SERVER.noArg().send(new ReloadingKeyInputC2SPacket());
                                }
                            } else {
                                //else run this
                                GunInternalMagazineReloadHandler gunInternalMagazineReloadHandler = new GunInternalMagazineReloadHandler();

                                if (gunInternalMagazineReloadHandler.isInternalMagazineFullyLoaded(heldItem)) {
                                    player.sendSystemMessage(Component.literal("Gun is already loaded!"));
                                } else {

                                    // Ammo is matched against the gun's getBullet item. With none
                                    // in the inventory, only a chat message is shown and nothing
                                    // is sent.
                                    if (InventoryUtil.hasPlayerStackInInventory(player, gunItem.getBullet())) {
                                        PacketDistributor.SERVER.noArg().send(new ReloadGunFromInternalAmmoCapacityC2SPacket());
                                    } else {
                                        player.sendSystemMessage(Component.literal("No ammo in inventory!"));

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onChangeFireModeKeyInput(InputEvent.Key event) {
            Player player = Minecraft.getInstance().player;

            // consumeClick is evaluated before the null check, so a press is consumed even when no
            // player exists.
            if (KeyBinds.CHANGE_FIRE_MODE.consumeClick() && player != null) {
                ItemStack heldItem = player.getMainHandItem();
                Item item = heldItem.getItem();


                if (item instanceof GunItem gunItem) {
                    PacketDistributor.SERVER.noArg().send(new ChangeFireModeC2SPacket());
                } else {
                    player.sendSystemMessage(Component.literal("Not holding a gun"));
                }
            }
        }

        /**
         * Key mappings are registered on the mod bus rather than the game bus. The handlers above
         * only see presses for mappings registered here.
         */
        @Mod.EventBusSubscriber(modid = "warmachines", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
        public static class ClientModBusEvents {

            @SubscribeEvent
            public static void onKeyRegister(RegisterKeyMappingsEvent event) {
                //Register the reloading key event
                event.register(KeyBinds.RELOADING_KEY);
                //Register the change fire mode key event
                event.register(KeyBinds.CHANGE_FIRE_MODE);
            }
        }
    }
}
