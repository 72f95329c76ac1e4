/*
 * Drinks the fluid with passive regeneration off, so power moves only by drinking: the first use
 * unlocks at 50 power, the second restores 70 and is capped at 100, and in creative mode the stack
 * is not used up. Server and client power are both checked after the first drink.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

class DrinkTest {
    /**
     * Count of the main-hand stack, which starts at 3 from give 3.
     */
    private static int fluidsInHand() {
        return Main.player.getItemInHand(InteractionHand.MAIN_HAND).getCount();
    }

    @Test
    void drinkingUnlocksThenRestoresPowerAndUsesUpOneFluid() {
        String first = Game.run("config giantPower.passiveRegen.enabled false", "give 3", "use");
        assertTrue(first.contains("message: Giant power unlocked!"), first);
        assertTrue(Game.server().isUnlocked());
        assertEquals(50.0f, Game.server().getPower());
        assertEquals(2, fluidsInHand());
        assertEquals(50.0f, Game.client().getPower());

        String second = Game.run("config giantPower.itemRestorePower 70", "use");
        assertTrue(second.contains("message: Giant power restored by 70"), second);
        // 50 + 70 = 120, capped to the maximum of 100.
        assertEquals(100.0f, Game.server().getPower(), "clamped to maxPower");
        assertEquals(1, fluidsInHand());

        Game.run("creative on", "use");
        assertEquals(1, fluidsInHand(), "creative mode keeps the fluid");
    }
}
