/*
 * Runs the hud command. While locked, nothing is drawn. Unlocked at 20 of 100 power, the bar has a
 * dark background, a grey outline, a red fill and a power label. After one more drink raises power
 * to 70, the fill is blue.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudTest {
    @Test
    void thePowerBarShowsOnceUnlockedAndTurnsRedAtTwentyPercent() {
        String locked = Game.run("hud");
        assertTrue(locked.contains("hud: 0 draw calls"), locked);

        String low = Game.run("config giantPower.passiveRegen.enabled false", "config giantPower.unlockInitialPower 20", "give 2", "use", "hud");
        // 427 x 240: the bar starts at (223, 191); 20 % of 81 pixels is 16.
        assertTrue(low.contains("fill 223 191 304 196 #80000000"), low);
        // The outline sits one pixel outside the background, hence 83 by 7.
        assertTrue(low.contains("outline 222 190 83 7 #FF444444"), low);
        assertTrue(low.contains("fill 223 191 239 196 #FFFF4444"), low);
        // Label width is 6 characters x 6 = 36 pixels; 223 + (81 - 36) / 2 = 245 centres it, 10
        // pixels above the bar.
        assertTrue(low.contains("text \"20/100\" 245 181 #FFFFFFFF"), low);

        String high = Game.run("use", "hud");
        // 70 % of 81 is 56.7, cut to 56, so the fill ends at 223 + 56 = 279.
        assertTrue(high.contains("fill 223 191 279 196 #FF00AAFF"), high);
        assertTrue(high.contains("text \"70/100\" 245 181 #FFFFFFFF"), high);
    }
}
