/*
 * A 10-block fall outside giant form costs 7 health (20 to 13); after drinking and pressing the
 * key, a 30-block fall leaves health unchanged.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class FallTest {
    @Test
    void giantsTakeNoFallDamage() {
        Game.run("config giantPower.enableItemRegenOnConsume false", "fall 10");
        assertEquals(13.0f, Main.player.getHealth(), "7 damage outside giant form");

        Game.run("give 1", "use", "key");
        // Health is read after transforming, since entering the form rescales it.
        float health = Main.player.getHealth();
        Game.run("fall 30");
        assertEquals(health, Main.player.getHealth());
    }
}
