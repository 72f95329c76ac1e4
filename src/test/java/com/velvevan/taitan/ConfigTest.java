/*
 * Three checks on Config: the mods screen prints one English-labelled line per value, each value
 * has its own path with a translation key built from that path, and only a reload of this mod's
 * own server config changes what giants use.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.EntityDimensions;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void theConfigScreenListsEveryValueInEnglish() {
        List<String> lines = Game.run("mods").lines().toList();
        // One printed line per value in SPEC; a missing or doubled entry changes the count, and
        // the message shows every line.
        assertEquals(Config.SPEC.getValues().size(), lines.size(), String.join("\n", lines));
        assertTrue(lines.contains("Height Scale: " + Config.GIANT_HEIGHT_SCALE.get()), lines.toString());
        assertTrue(lines.contains("Strength Amplifier: " + Config.EFFECT_STRENGTH_AMPLIFIER.get()), lines.toString());
        // No line may contain the raw key prefix taitan_power.configuration; each label must be
        // resolved text.
        lines.forEach(line -> assertFalse(line.contains("taitan_power.configuration"), line));
    }

    @Test
    void valuesStandAtDistinctPathsMatchingTheirTranslationKeys() {
        assertEquals("giantForm.heightScale", Config.GIANT_HEIGHT_SCALE.getPath());
        assertEquals("giantPower.enableItemRegenOnConsume", Config.ENABLE_ITEM_REGEN_ON_CONSUME.getPath());
        assertEquals("giantPower.passiveRegen.enabled", Config.ENABLE_PASSIVE_REGEN.getPath());
        assertEquals("giantPower.consumption.enabled", Config.ENABLE_CONSUMPTION.getPath());
        assertEquals("attributes.entityReachScalingFactor", Config.ENTITY_REACH_SCALING_FACTOR.getPath());
        assertEquals("effects.hasteAmplifier", Config.EFFECT_HASTE_AMPLIFIER.getPath());
        Set<String> paths = new HashSet<>();
        for (ModConfigSpec.ConfigValue<?> value : Config.SPEC.getValues()) {
            // HashSet.add returns false for a path already seen, so two values sharing a path fail
            // here with that path as the message.
            assertTrue(paths.add(value.getPath()), value.getPath());
            // Each key is the prefix plus the path, e.g. giantForm.heightScale gives
            // taitan_power.configuration.giantForm.heightScale.
            assertEquals("taitan_power.configuration." + value.getPath(), value.getTranslationKey());
        }
    }

    @Test
    void aServerConfigReloadResizesGiantsAndReachesTheClient() {
        // Enters giant form first, then changes height scale and minimum power while the form is
        // active.
        Game.run("give 1", "use", "key", "config giantForm.heightScale 2", "config giantForm.minPowerToTransform 10");
        // Height scale 2: width 0.6 x 2 = 1.2, height 1.8 x 2 = 3.6, eye height 3.6 x 0.9 = 3.24.
        EntityDimensions resized = new EntityDimensions(1.2f, 3.6f, 3.6f * 0.9f);
        assertEquals(resized, Main.player.dimensions);
        // The same size on the client player shows the new settings were sent over after the
        // change.
        assertEquals(resized, Minecraft.getInstance().player.dimensions);
        assertEquals(10.0f, Config.getEffectiveMinPowerToTransform(true));

        // Stores a scale of 3, then posts two reloads that do not match this mod's server config:
        // one of type CLIENT, one for another mod id.
        Config.GIANT_HEIGHT_SCALE.set(3.0);
        Main.modBus.post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.CLIENT, TaitanMod.MOD_ID, Config.SPEC)));
        Main.modBus.post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.SERVER, "other_mod", Config.SPEC)));
        // Neither reload was taken up, so the effective scale stays 2 and the player keeps the
        // size from scale 2.
        assertEquals(2.0f, Config.getEffectiveGiantHeightScale(true));
        assertEquals(resized, Main.player.dimensions);
    }
}
