/*
 * Enlarges the rendered model of any player in giant form. Pre pushes a pose and scales it before
 * the player is drawn, and Post pops it afterwards. The width factor is derived from the height
 * factor through Config and applied to both X and Z, so the model grows evenly on the ground
 * plane.
 */
package com.velvevan.taitan.client;

import com.velvevan.taitan.Config;
import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.capability.GiantPowerCapability;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * 处理巨人形态的客户端缩放和渲染
 */
public class GiantScaleHandler {
    
    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        
        // Pre and Post test the same flag, so each push here is matched by the pop in Post as long
        // as the flag reads the same in both events.
        if (power != null && power.isGiantForm()) {
            PoseStack poseStack = event.getPoseStack();
            
            poseStack.pushPose();
            
            // 应用缩放
            float heightScale = Config.getEffectiveGiantHeightScale(true);
            float widthScale = Config.getGiantWidthScale(heightScale);
            
            // Scaling the pose stack changes only how the model is drawn.
            poseStack.scale(widthScale, heightScale, widthScale);
        }
    }
    
    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        
        if (power != null && power.isGiantForm()) {
            PoseStack poseStack = event.getPoseStack();
            poseStack.popPose();
        }
    }
}
