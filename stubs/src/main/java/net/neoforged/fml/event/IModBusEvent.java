// Stand-in for NeoForge's net.neoforged.fml.event.IModBusEvent: only what the mod and the stand-in game call.
package net.neoforged.fml.event;

/** Marks events posted on a mod's own bus rather than NeoForge.EVENT_BUS. */
public interface IModBusEvent {}
