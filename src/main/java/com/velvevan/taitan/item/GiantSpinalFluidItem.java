/*
 * A drinkable item that stacks to 16 and takes 32 ticks to use. When use finishes on the server,
 * the first use unlocks the power system and sets power to the configured initial amount. Later
 * uses add the configured restore amount, clamped by the maximum. The new values are then sent to
 * the player's client, and one item is removed from the stack unless the player has instabuild.
 */
package com.velvevan.taitan.item;

import com.velvevan.taitan.Config;
import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.capability.GiantPowerCapability;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 巨人脊髓液 - 首次使用解锁能量系统，后续恢复能量
 * 使用32 tick才能完成
 */
public class GiantSpinalFluidItem extends Item {
    
    public GiantSpinalFluidItem() {
        super(new Item.Properties()
            .stacksTo(16));
    }
    
    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
    
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32; // 32 ticks（1.6秒）
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only starts the use animation; the effect waits for finishUsingItem after getUseDuration
        // ticks.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }
    
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Data changes only on the server; the client copy is updated by the sync packet below.
        if (!level.isClientSide && entity instanceof Player player) {
            GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
            
            if (power != null) {
                if (!power.isUnlocked()) {
                    // 首次使用：解锁能量系统
                    power.setUnlocked(true);
                    // setPower clamps this, so an initial amount above the maximum is stored as
                    // the maximum.
                    power.setPower(Config.UNLOCK_INITIAL_POWER.getAsInt());
                    player.displayClientMessage(
                        Component.translatable("message.taitan_power.giant_power_unlocked"),
                        true
                    );
                } else {
                    // 已解锁：恢复能量
                    power.addPower(Config.ITEM_RESTORE_POWER.getAsInt());
                    player.displayClientMessage(
                        Component.translatable("message.taitan_power.power_restored", 
                            Config.ITEM_RESTORE_POWER.getAsInt()),
                        true
                    );
                }
                
                // 同步到客户端
                if (player instanceof ServerPlayer serverPlayer) {
                    // Without this the client overlay and the key handler's power check would keep
                    // working from old values.
                    PacketDistributor.sendToPlayer(serverPlayer, power.createSyncPacket());
                }
                
                // 消耗物品（创造模式除外）
                if (!player.getAbilities().instabuild) {
                    // Shrinking the last item leaves an empty stack, and that stack is returned as
                    // the result.
                    stack.shrink(1);
                }
            }
        }
        
        // On the client, or for a non-player entity, the stack is returned unchanged.
        return stack;
    }
}
