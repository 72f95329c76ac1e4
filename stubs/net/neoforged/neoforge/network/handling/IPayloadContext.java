// Stand-in for NeoForge's payload context.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** Runs the task on the main thread; here that is at once. */
    void enqueueWork(Runnable task);

    PacketFlow flow();

    Player player();
}
