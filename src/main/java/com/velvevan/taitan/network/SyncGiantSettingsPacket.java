/*
 * A server-to-client payload that carries two server settings, the giant height scale and the
 * minimum power needed to transform, encoded as two floats in that order. On receipt, the handler
 * stores them as the client's settings and then has the local player recompute its dimensions.
 */
package com.velvevan.taitan.network;

import com.velvevan.taitan.Config;
import com.velvevan.taitan.TaitanMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务端→客户端：同步关键服务端配置
 */
public record SyncGiantSettingsPacket(float giantHeightScale, float minPowerToTransform) implements CustomPacketPayload {

    public static final Type<SyncGiantSettingsPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(TaitanMod.MOD_ID, "sync_giant_settings"));

    public static final StreamCodec<ByteBuf, SyncGiantSettingsPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SyncGiantSettingsPacket::giantHeightScale,
            ByteBufCodecs.FLOAT, SyncGiantSettingsPacket::minPowerToTransform,
            SyncGiantSettingsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncGiantSettingsPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Packets arriving in any other direction are dropped without touching the settings.
            if (!context.flow().isClientbound()) {
                return;
            }
            // Both values are replaced together with a new settings object rather than changed one
            // field at a time.
            Config.setClientSettings(new Config.ClientSettings(packet.giantHeightScale(), packet.minPowerToTransform()));
            Player player = context.player();
            // With no player available, the settings are still stored; only the size recompute is
            // skipped.
            if (player != null) {
                player.refreshDimensions();
            }
        });
    }
}
