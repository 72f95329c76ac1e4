/*
 * The first test checks the boot log for both setup messages and that everything is registered.
 * That covers the fluid item, the creative tab, the giant_power attachment type and the add_item
 * loot modifier serializer. It also covers one server config, the payloads per direction, the G
 * key mapping and the giant_power HUD layer. The second test runs the tabs command to see where
 * the fluid is listed.
 */
package com.velvevan.taitan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvevan.taitan.item.GiantSpinalFluidItem;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ModLoadingTest {
    /**
     * Builds an id in the mod's namespace, such as taitan_power:add_item.
     */
    private static ResourceLocation id(String path) {
        return TaitanMod.resourceLocation(path);
    }

    @Test
    void theModLoadsAndRegistersEverything() {
        // Boot output was captured when Game was first used, so these lines stay readable after
        // boot.
        String boot = Game.BOOT;
        assertTrue(boot.contains("HELLO FROM COMMON SETUP"), boot);
        assertTrue(boot.contains("HELLO FROM CLIENT SETUP"), boot);
        assertInstanceOf(GiantSpinalFluidItem.class, BuiltInRegistries.ITEM.get(id("giant_spinal_fluid")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("taitan_power_tab")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("giant_power")));
        assertNotNull(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(id("add_item")));
        // The first config is a SERVER config of this mod built from Config.SPEC; ConfigTest's
        // reloads for a CLIENT config or another mod id do not match it.
        assertEquals(new ModConfig(ModConfig.Type.SERVER, TaitanMod.MOD_ID, Config.SPEC), Main.container.getConfigs().get(0));
        // Sync payloads travel to the client and transform to the server, the directions their
        // handlers accept, as PacketTest checks.
        assertTrue(PayloadRegistrar.REGISTERED.get(PacketFlow.CLIENTBOUND).keySet()
                .containsAll(List.of(id("sync_giant_power"), id("sync_giant_settings"))));
        assertTrue(PayloadRegistrar.REGISTERED.get(PacketFlow.SERVERBOUND).containsKey(id("transform")));
        assertEquals(GLFW.GLFW_KEY_G, Main.keyMappings.get(0).getKeyCode());
        assertTrue(Main.guiLayers.containsKey(id("giant_power")));
    }

    @Test
    void theFluidIsInItsOwnTabAndInFoodAndDrinksOnly() {
        String tabs = Game.run("tabs");
        assertTrue(tabs.contains("tab taitan_power:taitan_power_tab \"Taitan Power\": [1 taitan_power:giant_spinal_fluid]"), tabs);
        assertTrue(tabs.contains("given to minecraft:food_and_drinks: [1 taitan_power:giant_spinal_fluid]"), tabs);
        // An unrelated tab receives nothing, so the fluid goes only to its own tab and to food and
        // drinks.
        assertTrue(tabs.contains("given to minecraft:building_blocks: []"), tabs);
    }
}
