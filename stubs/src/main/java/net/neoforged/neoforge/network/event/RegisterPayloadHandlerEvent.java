// Stand-in for NeoForge's net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent: only what the mod and the stand-in game call.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.IPayloadRegistrar;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** Posted on each mod bus for the mod to register its network payloads. */
public class RegisterPayloadHandlerEvent extends Event implements IModBusEvent {
    /** Stand-in only: the real one is made by NeoForge. */
    public RegisterPayloadHandlerEvent() {}

    /** The registrar for payloads in that namespace. */
    public IPayloadRegistrar registrar(String namespace) {
        return NetworkRegistry.registrar(namespace);
    }
}
