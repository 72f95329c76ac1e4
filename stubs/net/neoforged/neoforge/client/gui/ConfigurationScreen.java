// Stand-in for NeoForge's config screen: lists each value of the mod's configs with its translated name and value.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
    public final List<String> entries = new ArrayList<>();

    public ConfigurationScreen(ModContainer container, Screen parent) {
        for (ModConfig config : container.getConfigs()) {
            for (var value : config.getSpec().getValues()) {
                entries.add(Component.translatable(value.getTranslationKey()).getString() + ": " + value.get());
            }
        }
    }
}
