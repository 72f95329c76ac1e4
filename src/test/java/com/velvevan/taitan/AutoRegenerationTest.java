/*
 * Hurts the player by 4 before and after unlocking: while locked no Regeneration appears, after
 * one drink and a tick it appears at amplifier 0, and 400 ticks later health is back at 20 and the
 * effect is gone.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.main.Main;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;

class AutoRegenerationTest {
    @Test
    void anUnlockedHurtPlayerRegeneratesUntilHealthIsFull() {
        Game.run("hurt 4", "tick 1");
        assertNull(Main.player.getEffect(MobEffects.REGENERATION), "not before unlocking");

        Game.run("give 1", "use", "tick 1");
        assertEquals(0, Main.player.getEffect(MobEffects.REGENERATION).getAmplifier());
        Game.run("tick 400");
        assertEquals(20.0f, Main.player.getHealth());
        assertNull(Main.player.getEffect(MobEffects.REGENERATION));
    }
}
