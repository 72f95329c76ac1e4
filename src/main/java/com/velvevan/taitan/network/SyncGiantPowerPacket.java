/*
 * A server-to-client payload that carries a player's current power, maximum power, giant-form flag
 * and unlocked flag. The codec moves the four values as two floats, then two booleans, and
 * rebuilds the record through its constructor. On receipt, handle copies them into the local
 * player's GIANT_POWER data and recomputes the player's dimensions only when the giant flag
 * changes.
 */
package com.velvevan.taitan.network;

import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.capability.GiantPowerCapability;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务端→客户端：同步能量数据和巨人状态
 */
public record SyncGiantPowerPacket(float power, float maxPower, boolean isGiantForm, boolean unlocked) implements CustomPacketPayload {

    public static final Type<SyncGiantPowerPacket> TYPE = 
        new Type<>(ResourceLocation.fromNamespaceAndPath(TaitanMod.MOD_ID, "sync_giant_power"));

    /**
     * Field order here must match on both ends, since the bytes carry no names; the sequence
     * follows the record's constructor parameters.
     */
    public static final StreamCodec<ByteBuf, SyncGiantPowerPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, SyncGiantPowerPacket::power,
            ByteBufCodecs.FLOAT, SyncGiantPowerPacket::maxPower,
            ByteBufCodecs.BOOL, SyncGiantPowerPacket::isGiantForm,
            ByteBufCodecs.BOOL, SyncGiantPowerPacket::unlocked,
            SyncGiantPowerPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncGiantPowerPacket packet, IPayloadContext context) {
        // The work runs on the main game thread rather than the network thread, so player data is
        // not changed while the game is ticking it.
        context.enqueueWork(() -> {
            if (context.flow().isClientbound()) {
                Player player = context.player();
                if (player != null) {
                    GiantPowerCapability giantPower = player.getData(TaitanMod.GIANT_POWER);
                    if (giantPower != null) {
                        // The old flag is read before setGiantForm overwrites it; for example,
                        // false becoming true triggers the refresh below, while true staying true
                        // does not.
                        boolean wasGiant = giantPower.isGiantForm();
                        // The maximum goes first, since setPower clamps to it.
                        giantPower.setMaxPower(packet.maxPower());
                        giantPower.setPower(packet.power());
                        giantPower.setGiantForm(packet.isGiantForm());
                        giantPower.setUnlocked(packet.unlocked());
                        // 巨人状态切换时刷新碰撞箱
                        if (wasGiant != packet.isGiantForm()) {
                            player.refreshDimensions();
                        }
                    }
                }
            }
        });
    }
}
