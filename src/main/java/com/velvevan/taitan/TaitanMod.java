package com.velvevan.taitan;

import com.velvevan.taitan.capability.GiantPowerAttachHandler;
import com.velvevan.taitan.capability.GiantPowerCapability;
import com.velvevan.taitan.item.GiantSpinalFluidItem;
import com.velvevan.taitan.loot.AddItemModifier;
import com.velvevan.taitan.network.SyncGiantPowerPacket;
import com.velvevan.taitan.network.SyncGiantSettingsPacket;
import com.velvevan.taitan.network.TransformPacket;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(TaitanMod.MOD_ID)
public class TaitanMod {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "taitan_power";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds an ID in this mod's namespace. For example, "add_item" gives taitan_power:add_item.
     */
    public static ResourceLocation resourceLocation(String path){
        return ResourceLocation.fromNamespaceAndPath(MOD_ID,path);
    }

    /**
     * When this mod's server config reloads, pushes the new giant settings to every online player
     * and resizes players already in giant form.
     */
    private void onConfigReloading(ModConfigEvent.Reloading event) {
        ModConfig config = event.getConfig();
        // Client and common config reloads, and other mods' configs, are ignored. Only the SERVER
        // spec holds the synced values.
        if (config.getType() != ModConfig.Type.SERVER) {
            return;
        }
        if (!MOD_ID.equals(config.getModId())) {
            return;
        }

        // Null when no server is running. In that case there is no one to sync with.
        MinecraftServer server =
                ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }

        // Built once and sent to every player, since the settings are the same for all of them.
        var packet = Config.createSyncGiantSettingsPacket();

        for (var player : server.getPlayerList().getPlayers()) {
            // Sent before refreshDimensions so the client gets the new scale in the same pass in
            // which the server recomputes the player's size.
            PacketDistributor.sendToPlayer(player, packet);

            var power = player.getData(GIANT_POWER);
            if (power != null && power.isGiantForm()) {
                // Only players in giant form are resized. Others keep their normal size, so their
                // dimensions do not change.
                player.refreshDimensions();
            }
        }
    }

    // Create a Deferred Register to hold Items which will all be registered under the "taitan_power" namespace
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    // 附加挂载
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
           NeoForgeRegistries.ATTACHMENT_TYPES, MOD_ID);
    /**
     * Serializable, so the data is saved with the player. A fresh GiantPowerCapability is the
     * default when none exists.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<GiantPowerCapability>> GIANT_POWER =
            ATTACHMENT_TYPES.register("giant_power", () -> AttachmentType
                    .serializable(GiantPowerCapability::new)
                    .build());

    // Creates the giant spinal fluid item in the ITEMS registry
    public static final DeferredItem<Item> GIANT_SPINAL_FLUID = ITEMS.register("giant_spinal_fluid",
            () -> new GiantSpinalFluidItem());

    //Registry
    //Creative Tabs
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);
    public static final DeferredHolder<CreativeModeTab,CreativeModeTab> TAITAN_POWER_TAB = CREATIVE_MODE_TABS.register("taitan_power_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(GIANT_SPINAL_FLUID.get()))
                    .title(Component.translatable("itemGroup.taitan_power"))
                    .displayItems((parameters,output) -> {
                        output.accept(GIANT_SPINAL_FLUID.get());
                    }).build());

    // Loot Modifiers - 全局掉落修改器
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister.create(
            NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
            MOD_ID);

    /**
     * The registered name "add_item" becomes the loot modifier type taitan_power:add_item, which
     * data files use to select this codec.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<AddItemModifier>> ADD_ITEM_MODIFIER =
            LOOT_MODIFIER_SERIALIZERS.register("add_item", () -> AddItemModifier.CODEC.get());

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public TaitanMod(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // Without this listener none of the three packets are registered, and sending them would
        // fail.
        modEventBus.addListener(this::registerPayloads);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (TaitanMod) to respond directly to events.
        // Do not add this line if there are no @SubscribeEvent-annotated functions in this class, like onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);
        // Registering the class itself, not an instance, subscribes only its static
        // @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(GiantPowerAttachHandler.class);

        // Register the item to a creative tab
        modEventBus.addListener(this::addCreative);
        
        // Register config reload listener
        modEventBus.addListener(this::onConfigReloading);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);

        // Each DeferredRegister must be attached to the mod bus, or its entries never get
        // registered. GIANT_POWER is read in onConfigReloading, so it depends on the
        // ATTACHMENT_TYPES line.
        ITEMS.register(modEventBus);
        ATTACHMENT_TYPES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Some common setup code
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Payload protocol version. Client and server must register the same version string for
        // these payloads to be accepted.
        PayloadRegistrar registrar = event.registrar("1");
        // 注册从服务端到客户端的同步能量数据包
        registrar.playToClient(
                SyncGiantPowerPacket.TYPE,
                SyncGiantPowerPacket.STREAM_CODEC,
                (payload, context) -> SyncGiantPowerPacket.handle(payload, context)
        );
        // 注册从服务端到客户端的同步配置数据包
        registrar.playToClient(
                SyncGiantSettingsPacket.TYPE,
                SyncGiantSettingsPacket.STREAM_CODEC,
                (payload, context) -> SyncGiantSettingsPacket.handle(payload, context)
        );
        // 注册从客户端到服务端的变身数据包
        registrar.playToServer(
                TransformPacket.TYPE,
                TransformPacket.STREAM_CODEC,
                (payload, context) -> TransformPacket.handle(payload, context)
        );
    }

    // Add the giant spinal fluid item to the food and drinks tab
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The item also appears in its own tab through displayItems. This adds it to the vanilla
        // food and drinks tab as well.
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(GIANT_SPINAL_FLUID);
        }
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Do something when the server starts
        LOGGER.info("HELLO from server starting");
    }
}
