/*
 * The render command prints the scale the player is drawn at, 1 normally and 4 in giant form, and
 * the pose-stack depth left after drawing; 0 means each pushPose was matched by a popPose.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RenderTest {
    @Test
    void aGiantIsDrawnScaledAndThePoseStackIsBalanced() {
        String normal = Game.run("render");
        assertTrue(normal.contains("render scale: [1.0, 1.0, 1.0]"), normal);

        String giant = Game.run("give 1", "use", "key", "render");
        assertTrue(giant.contains("render scale: [4.0, 4.0, 4.0]"), giant);
        assertTrue(giant.contains("pose stack depth after: 0"), giant);
    }
}
