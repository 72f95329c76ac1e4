package com.velvevan.taitan;

import com.velvevan.taitan.client.GiantPowerOverlay;
import com.velvevan.taitan.client.GiantScaleHandler;
import com.velvevan.taitan.client.KeyBindings;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = TaitanMod.MOD_ID, dist = Dist.CLIENT)
public class TaitanModClient {
    /**
     * Key bindings and the giant scale handler are wired here, in the client-only entry point, so
     * they never load on a dedicated server.
     */
    public TaitanModClient(ModContainer container, IEventBus modEventBus) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // Register client setup event
        modEventBus.register(TaitanModClient.class);

        // Register key bindings
        modEventBus.register(KeyBindings.class);
        // KeyBindings goes on the mod bus and its nested KeyHandler on the game bus. The two buses
        // carry different events, so a class registered on the wrong one is never called.
        NeoForge.EVENT_BUS.register(KeyBindings.KeyHandler.class);

        // Register giant scale handler
        NeoForge.EVENT_BUS.register(GiantScaleHandler.class);
    }

    /**
     * Static because the bus is handed the class, not an instance, and only static handlers are
     * picked up that way.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        TaitanMod.LOGGER.info("HELLO FROM CLIENT SETUP");
        TaitanMod.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above all layers so the power overlay draws over the vanilla HUD.
        event.registerAboveAll(
                TaitanMod.resourceLocation("giant_power"),
                new GiantPowerOverlay()
        );
    }
}
