/*
 * Ticks the game and checks power. Outside giant form it regenerates at a rate tied to health and
 * stops at maxPower. In giant form it drains at a base rate cut by a level-based factor with a
 * floor, and running out ends the form on both sides. Sync intervals of 1 make the client match
 * after every tick.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PowerOverTimeTest {
    @Test
    void powerRegeneratesOutsideGiantFormAndDrainsInsideIt() {
        // hurt 10 leaves half health, the case the rate below is worked for.
        Game.run("config giantPower.passiveRegen.syncIntervalTicks 1", "config giantPower.consumption.syncIntervalTicks 1",
                "give 1", "use", "hurt 10", "config giantPower.enableItemRegenOnConsume false");
        float start = Game.server().getPower();
        Game.run("tick 100");
        // Half health: 0.05 + 0.5 x 0.01 a tick.
        assertEquals(start + 100 * 0.055f, Game.server().getPower(), 1e-3);
        assertEquals(Game.server().getPower(), Game.client().getPower());
        Game.run("tick 1000");
        assertEquals(100.0f, Game.server().getPower(), "up to maxPower");

        Game.run("key", "xp 30");
        start = Game.server().getPower();
        Game.run("tick 100");
        // Level 30 with factor 0.1: 1 / (1 + 3) of the base drain.
        assertEquals(start - 100 * 0.08333f / 4, Game.server().getPower(), 1e-3);
        assertEquals(Game.server().getPower(), Game.client().getPower());

        Game.run("xp 100000");
        start = Game.server().getPower();
        Game.run("tick 100");
        // Such a high level would push the multiplier under 0.01, so the drain is held at 0.01 x
        // base, about 0.083 over 100 ticks.
        assertEquals(start - 100 * 0.08333f * 0.01f, Game.server().getPower(), 1e-3, "minMultiplier is the floor");

        // Level 0 and a base of 1000 empty the power in one tick, which turns the form off and
        // sends the message.
        String out = Game.run("xp 0", "config giantPower.consumption.basePerTick 1000", "tick 1");
        assertFalse(Game.server().isGiantForm());
        assertFalse(Game.client().isGiantForm());
        assertTrue(out.contains("message: Giant form deactivated"), out);
    }
}
