/*
 * Draws a HUD layer for the local player's giant power. It shows a bar just right of screen centre
 * near the bottom, with a dark background, a grey outline, a fill proportional to power over
 * maxPower, and a numeric label above. Nothing is drawn when there is no player or the system is
 * not unlocked. The values come from the client copy of the player's attachment.
 */
package com.velvevan.taitan.client;

import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.capability.GiantPowerCapability;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * 巨人能量HUD渲染器
 * 在屏幕上显示玩家的能量状态
 */
public class GiantPowerOverlay implements LayeredDraw.Layer {
    private static final ResourceLocation POWER_ICONS = ResourceLocation.fromNamespaceAndPath(
        TaitanMod.MOD_ID, "textures/gui/giant_power_icons.png"
    );

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        
        if (player == null) {
            return;
        }
        
        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        
        // Locked players see no bar, even if they hold power.
        if (power == null || !power.isUnlocked()) {
            return;
        }
        
        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();
        
        // 绘制能量条
        int barX = screenWidth / 2 + 10;
        int barY = screenHeight - 49;
        int barWidth = 81;
        int barHeight = 5;
        
        // 背景
        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0x80000000);
        
        // 边框
        guiGraphics.renderOutline(barX - 1, barY - 1, barWidth + 2, barHeight + 2, 0xFF444444);
        
        // 能量填充
        float powerRatio = power.getPower() / power.getMaxPower();
        // The width is truncated: an 81 px bar at 50/100 gives 40.5, drawn as 40 pixels, and full
        // power fills all 81.
        int filledWidth = (int)(barWidth * powerRatio);
        
        // 颜色：能量高于20%为蓝色，否则为红色
        int color = powerRatio > 0.2f ? 0xFF00AAFF : 0xFFFF4444;
        
        guiGraphics.fill(barX, barY, barX + filledWidth, barY + barHeight, color);
        
        // 绘制能量数值文本
        String powerText = String.format("%.0f/%.0f", power.getPower(), power.getMaxPower());
        int textWidth = mc.font.width(powerText);
        // Centres the label over the bar; text wider than 81 px gives a negative offset and starts
        // left of barX.
        int textX = barX + (barWidth - textWidth) / 2;
        int textY = barY - 10;
        
        guiGraphics.drawString(mc.font, powerText, textX, textY, 0xFFFFFFFF, true);
    }
}
