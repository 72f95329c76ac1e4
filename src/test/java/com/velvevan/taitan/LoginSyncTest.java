/*
 * Raises maxPower to 200, drinks four times to reach it and gives the client stale settings, then
 * relogs. The client's power, maximum and unlock flag match the server again, and the effective
 * height scale and minimum power are the server's 4 and 30.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoginSyncTest {
    @Test
    void afterLoginTheClientHoldsTheServersPowerAndSettings() {
        Game.run("config giantPower.maxPower 200", "give 4", "use", "use", "use", "use");
        // A client that still holds other settings from an earlier session.
        Config.setClientSettings(new Config.ClientSettings(2.0f, 5.0f));
        Game.run("relog");
        // Four drinks reach exactly the raised maximum of 200.
        assertEquals(200.0f, Game.server().getPower());
        assertEquals(Game.server().getPower(), Game.client().getPower());
        assertEquals(200.0f, Game.client().getMaxPower());
        assertTrue(Game.client().isUnlocked());
        assertEquals(4.0f, Config.getEffectiveGiantHeightScale(true));
        assertEquals(30.0f, Config.getEffectiveMinPowerToTransform(true));
    }
}
