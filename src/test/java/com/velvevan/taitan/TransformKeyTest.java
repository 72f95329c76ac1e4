/*
 * Presses the transform key in three states. While locked, it refuses and names the fluid.
 * Unlocked at 10 power, it refuses because 30 is needed. After one more drink it enters the form,
 * and pressing again leaves it.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TransformKeyTest {
    @Test
    void theKeyChecksUnlockAndPowerThenTogglesTheForm() {
        String locked = Game.run("key");
        assertTrue(locked.contains("message: Giant power is not unlocked yet. Drink Giant Spinal Fluid first"), locked);
        assertFalse(Game.server().isGiantForm());

        String weak = Game.run("config giantPower.unlockInitialPower 10", "give 2", "use", "key");
        assertTrue(weak.contains("message: Not enough power to transform (need 30)"), weak);
        assertFalse(Game.server().isGiantForm());

        // Another drink raises power past 30.
        Game.run("use", "key");
        assertTrue(Game.server().isGiantForm());
        Game.run("key");
        assertFalse(Game.server().isGiantForm());
    }
}
