/*
 * Carries one boolean from client to server, the form the player asks for, and STREAM_CODEC writes
 * it as a single boolean. handle passes the flag for the sending player to
 * GiantPowerAttachHandler.setGiantForm on the game thread.
 */
package com.velvevan.taitan.network;

import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.capability.GiantPowerAttachHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端→服务端：请求变身或变回普通形态
 */
public record TransformPacket(boolean isGiant) implements CustomPacketPayload {

    /**
     * The id transform in the mod's namespace names this payload type; registration and both sides
     * must use the same id.
     */
    public static final Type<TransformPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(TaitanMod.MOD_ID, "transform"));

    public static final StreamCodec<ByteBuf, TransformPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, TransformPacket::isGiant,
            TransformPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TransformPacket packet, IPayloadContext context) {
        // Payload handlers can be called off the main game thread, so the form change is queued to
        // run there.
        context.enqueueWork(() -> {
            // A clientbound copy is dropped; only the server switches the form, and setGiantForm
            // keeps its own power check.
            if (context.flow().isClientbound()) {
                return;
            }
            GiantPowerAttachHandler.setGiantForm(context.player(), packet.isGiant());
        });
    }
}
