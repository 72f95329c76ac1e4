/*
 * Encodes each payload with its stream codec, decodes a copy and reads the raw bytes to check the
 * field order. Then it feeds each handler a packet sent in the wrong direction and checks that
 * server data and settings stay as they were.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvevan.taitan.network.SyncGiantPowerPacket;
import com.velvevan.taitan.network.SyncGiantSettingsPacket;
import com.velvevan.taitan.network.TransformPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.PacketFlow;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.Test;

class PacketTest {
    /**
     * Wraps the server player in a context whose flow can be chosen, so a packet can be handled as
     * if it came the wrong way.
     */
    private static IPayloadContext context(PacketFlow flow) {
        return new PacketDistributor.Context(flow, Main.player);
    }

    @Test
    void eachCodecWritesItsFieldsInOrderAndReadsThemBack() {
        SyncGiantPowerPacket power = new SyncGiantPowerPacket(12.5f, 200.0f, true, false);
        ByteBuf buffer = Unpooled.buffer();
        SyncGiantPowerPacket.STREAM_CODEC.encode(buffer, power);
        // Decoding a copy leaves the original buffer unread, so its bytes can then be read one
        // field at a time.
        assertEquals(power, SyncGiantPowerPacket.STREAM_CODEC.decode(buffer.copy()));
        // Order on the wire: power, maximum power, then the two flags in constructor order.
        assertEquals(12.5f, buffer.readFloat());
        assertEquals(200.0f, buffer.readFloat());
        assertTrue(buffer.readBoolean());
        assertFalse(buffer.readBoolean());

        buffer = Unpooled.buffer();
        SyncGiantSettingsPacket.STREAM_CODEC.encode(buffer, new SyncGiantSettingsPacket(3.0f, 40.0f));
        assertEquals(new SyncGiantSettingsPacket(3.0f, 40.0f), SyncGiantSettingsPacket.STREAM_CODEC.decode(buffer.copy()));
        assertEquals(3.0f, buffer.readFloat());
        assertEquals(40.0f, buffer.readFloat());

        buffer = Unpooled.buffer();
        TransformPacket.STREAM_CODEC.encode(buffer, new TransformPacket(true));
        // TransformPacket holds one boolean, so a round trip is enough.
        assertEquals(new TransformPacket(true), TransformPacket.STREAM_CODEC.decode(buffer));
    }

    @Test
    void eachHandlerIgnoresACopyGoingTheWrongWay() {
        // Unlocks the player with the default maximum of 100.
        Game.run("give 1", "use");
        SyncGiantPowerPacket.handle(new SyncGiantPowerPacket(7.0f, 9.0f, true, false), context(PacketFlow.SERVERBOUND));
        // A serverbound copy carrying maximum 9 and giant true changed nothing.
        assertEquals(100.0f, Game.server().getMaxPower());
        assertFalse(Game.server().isGiantForm());
        SyncGiantSettingsPacket.handle(new SyncGiantSettingsPacket(9.0f, 9.0f), context(PacketFlow.SERVERBOUND));
        // The serverbound settings copy leaves the height scale at the server's 4, not 9.
        assertEquals(4.0f, Config.getEffectiveGiantHeightScale(true));
        TransformPacket.handle(new TransformPacket(true), context(PacketFlow.CLIENTBOUND));
        // The player is unlocked, so only the flow check in TransformPacket.handle keeps this
        // clientbound request from reaching setGiantForm.
        assertFalse(Game.server().isGiantForm());
    }
}
