/*
 * Checks what entering and leaving giant form does to the player. The first test sets armor to 7
 * and strength amplifier to 1, drinks, drops to half health, then presses the key: a visual
 * lightning bolt spawns, the client sees the form, attributes and effects match the settings, and
 * health keeps its ratio. Pressing again puts every attribute at its default and clears all
 * effects. The second test switches two toggles off while in form and shows their modifiers still
 * come off on leaving.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class GiantFormTest {
    /**
     * Attribute value with all modifiers applied, read from the server player.
     */
    private static double value(Attribute attribute) {
        return Main.player.getAttribute(attribute).getValue();
    }

    @Test
    void becomingAGiantAppliesTheConfiguredBoostsAndTurningBackRemovesThem() {
        // hurt 10 leaves the player at 10 of 20 health before transforming.
        Game.run("config giantPower.enableItemRegenOnConsume false", "config attributes.armorAdd 7",
                "config effects.strengthAmplifier 1", "give 1", "use", "hurt 10");
        String on = Game.run("key");
        assertTrue(on.contains("spawned: lightning_bolt at") && on.contains("(visual only)"), on);
        // The lightning bolt is the level's first entity.
        assertTrue(((ServerLevel) Main.player.level()).entities.get(0) instanceof LightningBolt);
        assertTrue(on.contains("message: Giant form activated!"), on);
        assertTrue(Game.client().isGiantForm());
        assertEquals(100.0, value(Attributes.MAX_HEALTH));
        // 10 of 20 health is half, and half of the new maximum of 100 is 50.
        assertEquals(50.0f, Main.player.getHealth(), "health ratio kept");
        assertEquals(7.0, value(Attributes.ARMOR));
        assertEquals(12.0, value(Attributes.ARMOR_TOUGHNESS));
        assertEquals(0.4, value(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(1.42, value(Attributes.JUMP_STRENGTH), 1e-9);
        assertEquals(1.0, value(Attributes.KNOCKBACK_RESISTANCE));
        // A multiplier of 0 is what makes giants take no fall damage in FallTest.
        assertEquals(0.0, value(Attributes.FALL_DAMAGE_MULTIPLIER));
        assertEquals(3.6, value(Attributes.STEP_HEIGHT), 1e-9);
        assertEquals(18.0, value(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);
        assertEquals(12.0, value(Attributes.ENTITY_INTERACTION_RANGE), 1e-9);
        // Expected amplifier per effect; strength is 1 because of the config set above.
        Map<MobEffect, Integer> amplifiers = Map.of(MobEffects.REGENERATION, 2, MobEffects.ABSORPTION, 9,
                MobEffects.DAMAGE_RESISTANCE, 2, MobEffects.DAMAGE_BOOST, 1, MobEffects.SATURATION, 1, MobEffects.DIG_SPEED, 2);
        amplifiers.forEach((effect, amplifier) -> assertEquals(amplifier, Main.player.getEffect(effect).getAmplifier()));

        String off = Game.run("key");
        assertTrue(off.contains("message: Giant form deactivated"), off);
        assertFalse(Game.client().isGiantForm());
        // Each attribute back at its default shows that every giant modifier was taken off.
        Main.player.attributes.forEach((attribute, instance) ->
                assertEquals(attribute.defaultValue(), instance.getValue(), 1e-9, attribute.name()));
        // Half of the default maximum of 20 again.
        assertEquals(10.0f, Main.player.getHealth(), "health ratio kept");
        assertTrue(Main.player.effects.isEmpty());
    }

    @Test
    void aToggleSwitchedOffDuringTheFormStillHasItsModifierRemoved() {
        // Both toggles are turned off between entering and leaving the form.
        Game.run("give 1", "use", "key", "config attributes.enableArmor false",
                "config attributes.enableFallDamageImmunity false", "key");
        // Armor 0 and fall multiplier 1 are the defaults, so removal did not depend on the toggles
        // still being on.
        assertEquals(0.0, value(Attributes.ARMOR));
        assertEquals(1.0, value(Attributes.FALL_DAMAGE_MULTIPLIER));
        Game.run("config attributes.enableArmor true", "config attributes.enableFallDamageImmunity true");
    }
}
