/*
 * Registers a G-key mapping and, on each client tick of the local player, turns a fresh key press
 * into a transform request. On a press the handler checks the local power data. If the system is
 * locked, it shows a message. In giant form it sends TransformPacket(false). Otherwise it sends
 * TransformPacket(true) only when power reaches the configured minimum, and shows the required
 * amount if not. registerKeyMappings must run before ticks read GIANT_TRANSFORM_KEY, which stays
 * null until then.
 */
package com.velvevan.taitan.client;

import com.velvevan.taitan.Config;
import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.capability.GiantPowerCapability;
import com.velvevan.taitan.network.TransformPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * 按键绑定类
 * 定义和处理巨人形态切换按键
 */
public class KeyBindings {
    
    /**
     * 巨人形态切换按键
     * 默认：G键
     */
    public static KeyMapping GIANT_TRANSFORM_KEY;
    
    /**
     * 注册按键映射（仅在客户端调用）
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // The translation keys name the action and its category in the controls screen; GLFW_KEY_G
        // is only the default and players can rebind it.
        GIANT_TRANSFORM_KEY = new KeyMapping(
            "key.taitan_power.giant_transform",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.taitan_power"
        );
        
        event.register(GIANT_TRANSFORM_KEY);
    }
    
    /**
     * 按键事件处理器（仅在客户端有效）
     */
    public static class KeyHandler {
        
        /**
         * Key state from the previous tick, used to detect the press edge; it is static, so there
         * is one value for the whole client.
         */
        private static boolean wasKeyDown = false;
        
        @SubscribeEvent
        public static void onPlayerTick(PlayerTickEvent.Post event) {
            // 只在客户端处理
            if (!event.getEntity().level().isClientSide) {
                // Server-side ticks stop here, because key state and packets to the server make
                // sense only on the client.
                return;
            }
            
            // 确保是本地玩家
            if (event.getEntity() != Minecraft.getInstance().player) {
                // Other players' ticks stop here, so a single press is not handled once per
                // visible player and wasKeyDown follows only the local player.
                return;
            }
            
            // 检查按键状态
            boolean isKeyDown = GIANT_TRANSFORM_KEY.isDown();
            
            // 只在按键刚按下时触发
            if (isKeyDown && !wasKeyDown) {
                Player player = event.getEntity();
                GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
                
                if (power != null) {
                    if (!power.isUnlocked()) {
                        // 未解锁，显示提示
                        player.displayClientMessage(
                            Component.translatable("message.taitan_power.not_unlocked"),
                            true
                        );
                    } else if (power.isGiantForm()) {
                        // 当前是巨人形态，发送变回普通形态包到服务器
                        PacketDistributor.sendToServer(new TransformPacket(false));
                    } else {
                        // 当前是普通形态，检查能量是否足够
                        float minPower = Config.getEffectiveMinPowerToTransform(true);
                        // The comparison is inclusive, so a minimum of 30 with power 30 sends the
                        // request.
                        if (power.getPower() >= minPower) {
                            // 能量足够，发送变身包到服务器
                            PacketDistributor.sendToServer(new TransformPacket(true));
                        } else {
                            // 能量不足，显示提示
                            player.displayClientMessage(
                                Component.translatable("message.taitan_power.not_enough_power", 
                                    String.format("%.0f", minPower)),
                                true
                            );
                        }
                    }
                }
            }
            
            // Updated on every local tick, pressed or not, so a release is seen and the next press
            // counts as new.
            wasKeyDown = isKeyDown;
        }
    }
}
