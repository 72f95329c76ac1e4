// Stand-in for NeoForge's registry event: posted once on the mod bus by the launcher.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
