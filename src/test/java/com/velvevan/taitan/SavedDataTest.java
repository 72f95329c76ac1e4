/*
 * Enters giant form, relogs and checks that the new server-side data keeps the power value, the
 * unlock and the form, and that the client also sees the form.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvevan.taitan.capability.GiantPowerCapability;

import org.junit.jupiter.api.Test;

class SavedDataTest {
    @Test
    void powerUnlockAndGiantFormComeBackAfterARelog() {
        Game.run("give 1", "use", "key");
        GiantPowerCapability before = Game.server();
        float power = before.getPower();
        Game.run("relog");
        GiantPowerCapability after = Game.server();
        // A different object shows the relog replaced the data, so the equal values below were
        // carried over rather than shared.
        assertNotSame(before, after);
        assertEquals(power, after.getPower());
        assertTrue(after.isUnlocked());
        assertTrue(after.isGiantForm());
        assertTrue(Game.client().isGiantForm());
    }
}
