/*
 * Giant form at height scale 3 resizes the player on server and client, and leaving it restores
 * the normal height; getGiantWidthScale keeps width scales at 1 or more.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.EntityDimensions;
import org.junit.jupiter.api.Test;

class SizeTest {
    @Test
    void aGiantIsScaledOnServerAndClient() {
        Game.run("config giantForm.heightScale 3", "give 1", "use", "key");
        // Scale 3: width 0.6 x 3 = 1.8, height 1.8 x 3 = 5.4, eye height 5.4 x 0.9 = 4.86.
        EntityDimensions giant = new EntityDimensions(0.6f * 3, 1.8f * 3, 1.8f * 3 * 0.9f);
        assertEquals(giant, Main.player.dimensions);
        assertEquals(giant, Minecraft.getInstance().player.dimensions);

        Game.run("key");
        assertEquals(1.8f, Main.player.dimensions.height());
        assertEquals(1.8f, Minecraft.getInstance().player.dimensions.height());
    }

    @Test
    void widthNeverShrinksBelowTheNormalWidth() {
        // 0.5 is raised to 1, while 4 passes through unchanged.
        assertEquals(1.0f, Config.getGiantWidthScale(0.5f));
        assertEquals(4.0f, Config.getGiantWidthScale(4.0f));
    }
}
