// Stand-in for NeoForge's payload registrar: records each payload type with its direction, codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec,
                                                              IPayloadHandler<T> handler) {
    }

    /** Every registered payload, by direction and id. */
    public static final Map<PacketFlow, Map<ResourceLocation, Registration<?>>> REGISTERED = new EnumMap<>(PacketFlow.class);
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(PacketFlow.CLIENTBOUND, type, new Registration<>(codec, handler));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(PacketFlow.SERVERBOUND, type, new Registration<>(codec, handler));
    }

    private PayloadRegistrar add(PacketFlow flow, CustomPacketPayload.Type<?> type, Registration<?> registration) {
        // A second registration of the same id and direction silently replaces the first; NeoForge
        // rejects duplicate payload registrations.
        REGISTERED.computeIfAbsent(flow, f -> new HashMap<>()).put(type.id(), registration);
        return this;
    }
}
