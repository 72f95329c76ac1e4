// Stand-in for the game's launcher: loads the mod as the loader does, opens one single-player world
// (server and client in one process) and reads one command a line from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.velvevan.taitan.Config;
import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.TaitanModClient;
import com.velvevan.taitan.capability.GiantPowerCapability;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Main {
    public static IEventBus modBus;
    public static ModContainer container;
    public static ServerPlayer player;
    public static List<KeyMapping> keyMappings;
    public static Map<ResourceLocation, LayeredDraw.Layer> guiLayers;
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents = new LinkedHashMap<>();

    /**
     * The game's own main parses launch options and opens a window; here nothing in args is read.
     */
    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                execute(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Loads the mod and opens the world; once per JVM. */
    public static synchronized void start() {
        if (modBus != null) {
            return;
        }
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        // Only the mod's English file is loaded, while the game merges the chosen language files
        // of all resource packs.
        readJson("assets/" + TaitanMod.MOD_ID + "/lang/en_us.json").entrySet()
                .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        modBus = BusBuilder.builder().build();
        container = new ModContainer(TaitanMod.MOD_ID);
        new TaitanMod(modBus, container);
        new TaitanModClient(container, modBus);
        // Each lifecycle event is posted once, in this fixed order; NeoForge fires RegisterEvent
        // once for each registry instead.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        keyMappings = modBus.post(new RegisterKeyMappingsEvent()).mappings;
        guiLayers = modBus.post(new RegisterGuiLayersEvent()).layers;
        modBus.post(new FMLClientSetupEvent());
        List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>(CreativeModeTabs.VANILLA);
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().keySet()
                .forEach(id -> tabs.add(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        for (ResourceKey<CreativeModeTab> tab : tabs) {
            tabContents.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).accepted);
        }

        // This server runs no tick loop of its own; tick() below drives the players directly, once
        // per call, whereas the game's server ticks its levels on its own thread.
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        player = new ServerPlayer(new ServerLevel());
        server.getPlayerList().getPlayers().add(player);
        logIn();
    }

    private static void logIn() {
        // A fresh client player is made on every login, so client-side data from before is gone,
        // as in the game, which also builds a new LocalPlayer on joining.
        Minecraft.getInstance().player = new LocalPlayer(new Level(true));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** One game tick: the server player, then the client player. */
    public static void tick() {
        player.tick();
        Minecraft.getInstance().player.tick();
    }

    public static void execute(String line) {
        String[] words = line.trim().split("\\s+");
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "give" -> {
                ResourceLocation id = TaitanMod.resourceLocation("giant_spinal_fluid");
                player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(id), Integer.parseInt(arg)));
                System.out.println("main hand: " + player.getItemInHand(InteractionHand.MAIN_HAND));
            }
            case "use" -> {
                ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
                if (!stack.isEmpty()) {
                    stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
                }
                // All ticks of an item use run at once here, where the game spaces them at twenty
                // a second.
                while (player.isUsingItem()) {
                    tick();
                }
            }
            case "key" -> {
                KeyMapping key = keyMappings.stream()
                        .filter(mapping -> mapping.getName().equals("key.taitan_power.giant_transform")).findFirst().orElseThrow();
                key.setDown(true);
                tick();
                key.setDown(false);
                tick();
            }
            case "tick" -> {
                for (int i = Integer.parseInt(arg); i > 0; i--) {
                    tick();
                }
            }
            case "xp" -> player.experienceLevel = Integer.parseInt(arg);
            case "hurt" -> player.hurt(new DamageSource(DamageTypes.GENERIC), Float.parseFloat(arg));
            case "fall" -> player.causeFallDamage(Float.parseFloat(arg), 1.0f);
            case "creative" -> player.getAbilities().instabuild = arg.equals("on");
            case "config" -> config(arg, words.length > 2 ? words[2] : "");
            case "relog" -> relog();
            case "loot" -> loot(arg);
            case "tabs" -> tabs();
            case "mods" -> {
                Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
                ((ConfigurationScreen) screen).entries.forEach(System.out::println);
            }
            case "hud" -> {
                // The canvas size is fixed here; the game's follows the window and the GUI scale.
                GuiGraphics graphics = new GuiGraphics(427, 240);
                guiLayers.values().forEach(layer -> layer.render(graphics, DeltaTracker.ONE));
                System.out.println("hud: " + graphics.calls.size() + " draw calls");
                graphics.calls.forEach(System.out::println);
            }
            case "render" -> {
                PoseStack poseStack = new PoseStack();
                LocalPlayer client = Minecraft.getInstance().player;
                NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(client, poseStack));
                System.out.println("render scale: " + Arrays.toString(poseStack.last()));
                NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Post(client, poseStack));
                System.out.println("pose stack depth after: " + poseStack.depth());
            }
            case "status" -> status();
            default -> System.out.println("unknown command: " + words[0]);
        }
    }

    /** Sets a config value, refusing one outside its range, and reloads its config as the loader does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void config(String path, String text) {
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue value : config.getSpec().getValues()) {
                if (!value.getPath().equals(path)) {
                    continue;
                }
                Object old = value.getDefault();
                // The default's class picks the parser: Boolean.valueOf gives false for any text
                // but "true" in any case, Integer.valueOf throws a NumberFormatException on "2.5",
                // and anything else is read as a Double.
                Comparable parsed = old instanceof Boolean ? Boolean.valueOf(text)
                        : old instanceof Integer ? Integer.valueOf(text) : (Comparable) Double.valueOf(text);
                if (!value.test(parsed)) {
                    System.out.println("config: " + text + " is out of range for " + path);
                    return;
                }
                value.set(parsed);
                System.out.println("config: " + path + " = " + parsed);
                modBus.post(new ModConfigEvent.Reloading(config));
                return;
            }
        }
        System.out.println("config: no value " + path);
    }

    /** Saves the player's attachments to NBT and loads them into fresh ones, then logs in again. */
    @SuppressWarnings("unchecked")
    private static void relog() {
        HolderLookup.Provider registries = new HolderLookup.Provider() { };
        // Attachments are round-tripped through NBT on the same player object, whereas the game
        // saves the player and creates a new ServerPlayer when it logs back in.
        player.attachments.replaceAll((type, data) -> {
            CompoundTag tag = ((INBTSerializable<CompoundTag>) data).serializeNBT(registries);
            System.out.println("saved: " + tag);
            INBTSerializable<CompoundTag> loaded = (INBTSerializable<CompoundTag>) type.create();
            loaded.deserializeNBT(registries, tag);
            return loaded;
        });
        logIn();
    }

    /** Rolls a loot table (empty here) through the global loot modifiers of the data files. */
    private static void loot(String table) {
        ObjectArrayList<ItemStack> stacks = new ObjectArrayList<>();
        LootContext context = new LootContext(ResourceLocation.parse(table));
        for (JsonElement entry : readJson("data/neoforge/loot_modifiers/global_loot_modifiers.json").getAsJsonArray("entries")) {
            ResourceLocation file = ResourceLocation.parse(entry.getAsString());
            JsonObject json = readJson("data/" + file.namespace() + "/loot_modifiers/" + file.path() + ".json");
            IGlobalLootModifier modifier = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                    .get(ResourceLocation.parse(json.get("type").getAsString())).decode(json);
            stacks = modifier.apply(stacks, context);
        }
        System.out.println("loot " + table + ": " + stacks);
    }

    private static void tabs() {
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) ->
                System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems()));
        tabContents.forEach((tab, items) -> System.out.println("given to " + tab.location() + ": " + items));
    }

    private static void status() {
        LocalPlayer client = Minecraft.getInstance().player;
        System.out.println("power server: " + power(player));
        System.out.println("power client: " + power(client));
        System.out.println("client settings: heightScale=" + Config.getEffectiveGiantHeightScale(true)
                + " minPowerToTransform=" + Config.getEffectiveMinPowerToTransform(true));
        System.out.println("health: " + player.getHealth() + "/" + player.getMaxHealth());
        System.out.println("attributes: " + player.attributes.entrySet().stream()
                .map(entry -> entry.getKey().name() + "=" + entry.getValue().getValue()).collect(Collectors.joining(" ")));
        System.out.println("effects: " + player.effects.values());
        System.out.println("size server: " + player.dimensions);
        System.out.println("size client: " + client.dimensions);
        System.out.println("main hand: " + player.getItemInHand(InteractionHand.MAIN_HAND));
    }

    private static String power(Player player) {
        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        return power.getPower() + "/" + power.getMaxPower() + " unlocked=" + power.isUnlocked() + " giant=" + power.isGiantForm();
    }

    private static JsonObject readJson(String path) {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("Missing resource " + path);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
