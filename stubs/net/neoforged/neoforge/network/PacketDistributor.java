// Stand-in for NeoForge's packet sending: encodes the payload, decodes a new one and calls its handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    /** What a handler is given: the direction and the receiving side's player; work runs at once. */
    public record Context(PacketFlow flow, Player player) implements IPayloadContext {
        @Override
        public void enqueueWork(Runnable task) {
            task.run();
        }
    }

    /**
     * Ignores the given player and delivers to the local client player at once; NeoForge sends
     * over that player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send(PacketFlow.CLIENTBOUND, payload, Minecraft.getInstance().player);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        // The sender is the server's first listed player.
        send(PacketFlow.SERVERBOUND, payload, ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers().get(0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(PacketFlow flow, T payload, Player receiver) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.REGISTERED
                .getOrDefault(flow, Map.of()).get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered " + flow);
        }
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        registration.handler().handle(received, new Context(flow, receiver));
    }
}
