/*
 * Binds each network payload ID to the constructor that decodes it from a buffer and to the
 * handler that runs on the receiving side. Seventeen payloads go from client to server and are
 * bound with handler.server. The recoil sync payload goes from server to client through
 * handler.client. Registration happens once, inside the payload handler event, through a single
 * registrar for the mod.
 */
package net.quasafen.warmachines.networking;

import net.quasafen.warmachines.WarMachines;
import net.quasafen.warmachines.networking.packet.cooldown.ReloadCooldownOffC2SPacket;
import net.quasafen.warmachines.networking.packet.cooldown.ReloadCooldownOnC2SPacket;
import net.quasafen.warmachines.networking.packet.cooldown.ReloadHandlerC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.AutomaticFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.BoltFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.BurstFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.MusketFireC2SPacket;
import net.quasafen.warmachines.networking.packet.fire.SemiFireC2SPacket;
import net.quasafen.warmachines.networking.packet.firemode.ChangeFireModeC2SPacket;
import net.quasafen.warmachines.networking.packet.other.GunRecoilC2SPacket;
import net.quasafen.warmachines.networking.packet.other.GunRecoilSyncS2CPacket;
import net.quasafen.warmachines.networking.packet.other.UpdateMagNBTDataC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.MusketReloadFromInternalAmmoC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadGunFromInternalAmmoCapacityC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadGunWithMagazineC2SPacket;
import net.quasafen.warmachines.networking.packet.reload.ReloadingKeyInputC2SPacket;
import net.quasafen.warmachines.networking.packet.render.MagHiddenC2SPacket;
import net.quasafen.warmachines.networking.packet.render.MagNotHiddenC2SPacket;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent;
import net.neoforged.neoforge.network.registration.IPayloadRegistrar;

/**
 * Registers every payload of the mod. WarMachines hands this to the mod event bus; a payload that
 * is not registered here can't be sent.
 */
public class ModPackets {

    /**
     * Each play call ties together an ID, a constructor that reads a FriendlyByteBuf, and a handle
     * method. All three come from the same payload class, so a payload's ID, decoding and handling
     * stay matched.
     */
    public static void register(RegisterPayloadHandlerEvent event) {
        // Every payload below registers through this one registrar, which is created for the mod's
        // ID.
        IPayloadRegistrar registrar = event.registrar(WarMachines.MOD_ID);

        // Client to server
        registrar.play(SemiFireC2SPacket.ID, SemiFireC2SPacket::new, handler -> handler.server(SemiFireC2SPacket::handle));
        registrar.play(AutomaticFireC2SPacket.ID, AutomaticFireC2SPacket::new, handler -> handler.server(AutomaticFireC2SPacket::handle));
        registrar.play(BurstFireC2SPacket.ID, BurstFireC2SPacket::new, handler -> handler.server(BurstFireC2SPacket::handle));
        registrar.play(BoltFireC2SPacket.ID, BoltFireC2SPacket::new, handler -> handler.server(BoltFireC2SPacket::handle));
        registrar.play(MusketFireC2SPacket.ID, MusketFireC2SPacket::new, handler -> handler.server(MusketFireC2SPacket::handle));
        registrar.play(ChangeFireModeC2SPacket.ID, ChangeFireModeC2SPacket::new, handler -> handler.server(ChangeFireModeC2SPacket::handle));
        registrar.play(ReloadingKeyInputC2SPacket.ID, ReloadingKeyInputC2SPacket::new, handler -> handler.server(ReloadingKeyInputC2SPacket::handle));
        registrar.play(ReloadGunWithMagazineC2SPacket.ID, ReloadGunWithMagazineC2SPacket::new, handler -> handler.server(ReloadGunWithMagazineC2SPacket::handle));
        registrar.play(ReloadGunFromInternalAmmoCapacityC2SPacket.ID, ReloadGunFromInternalAmmoCapacityC2SPacket::new, handler -> handler.server(ReloadGunFromInternalAmmoCapacityC2SPacket::handle));
        registrar.play(MusketReloadFromInternalAmmoC2SPacket.ID, MusketReloadFromInternalAmmoC2SPacket::new, handler -> handler.server(MusketReloadFromInternalAmmoC2SPacket::handle));
        // ReloadHandlerC2SPacket drives the two cooldown payloads on the next lines by calling
        // their handle methods directly on the server. Because they are also registered here, a
        // client can send either one on its own.
        registrar.play(ReloadHandlerC2SPacket.ID, ReloadHandlerC2SPacket::new, handler -> handler.server(ReloadHandlerC2SPacket::handle));
        registrar.play(ReloadCooldownOnC2SPacket.ID, ReloadCooldownOnC2SPacket::new, handler -> handler.server(ReloadCooldownOnC2SPacket::handle));
        registrar.play(ReloadCooldownOffC2SPacket.ID, ReloadCooldownOffC2SPacket::new, handler -> handler.server(ReloadCooldownOffC2SPacket::handle));
        registrar.play(MagHiddenC2SPacket.ID, MagHiddenC2SPacket::new, handler -> handler.server(MagHiddenC2SPacket::handle));
        registrar.play(MagNotHiddenC2SPacket.ID, MagNotHiddenC2SPacket::new, handler -> handler.server(MagNotHiddenC2SPacket::handle));
        registrar.play(GunRecoilC2SPacket.ID, GunRecoilC2SPacket::new, handler -> handler.server(GunRecoilC2SPacket::handle));
        // Refills the first matching magazine in the player's inventory to its maximum on the
        // server.
        registrar.play(UpdateMagNBTDataC2SPacket.ID, UpdateMagNBTDataC2SPacket::new, handler -> handler.server(UpdateMagNBTDataC2SPacket::handle));

        // Server to client
        registrar.play(GunRecoilSyncS2CPacket.ID, GunRecoilSyncS2CPacket::new, handler -> handler.client(GunRecoilSyncS2CPacket::handle));
    }
}
