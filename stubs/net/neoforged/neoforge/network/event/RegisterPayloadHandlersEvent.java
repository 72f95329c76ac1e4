// Stand-in for NeoForge's payload registration event.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    /** The version is not checked: client and server are one process here. */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
