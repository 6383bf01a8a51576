package net.quasafen.warmachines.networking;

public class ModPackets {

}
