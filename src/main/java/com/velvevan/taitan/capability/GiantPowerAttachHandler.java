/*
 * Runs the server side of a player's giant form, with all per-player state kept in the
 * GiantPowerCapability attachment read through getData. setGiantForm turns the form on or off. It
 * flips the stored flag, adds or removes attribute modifiers keyed by the IDs below, applies or
 * removes long-lasting effects, refreshes the player's dimensions and sends a sync packet.
 * Whenever dimensions are recomputed while the flag is set, onEntitySize scales the hitbox, and
 * the two fall handlers suppress fall damage. The tick handler regenerates power outside the form,
 * drains it inside the form and calls setGiantForm(player, false) once power runs out. Login sends
 * the stored state and two config values to the client.
 */
package com.velvevan.taitan.capability;

import com.velvevan.taitan.Config;
import com.velvevan.taitan.TaitanMod;
import com.velvevan.taitan.network.SyncGiantSettingsPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Holds only static handlers and constant IDs; it keeps no per-player fields of its own, so every
 * piece of state a maintainer changes lives in the capability.
 */
public class GiantPowerAttachHandler {

    // 属性修改器 IDs
    private static final ResourceLocation GIANT_HEALTH_ID = TaitanMod.resourceLocation("giant_health");
    /**
     * Each ID here, like the health one above, is the key used both to add a modifier when the
     * form starts and to remove it when the form ends. The value must therefore match in both
     * branches of setGiantForm, or the modifier stays on the player.
     */
    private static final ResourceLocation GIANT_ARMOR_ID = TaitanMod.resourceLocation("giant_armor");
    private static final ResourceLocation GIANT_TOUGHNESS_ID = TaitanMod.resourceLocation("giant_toughness");
    private static final ResourceLocation GIANT_SPEED_ID = TaitanMod.resourceLocation("giant_speed");
    private static final ResourceLocation GIANT_JUMP_ID = TaitanMod.resourceLocation("giant_jump");
    private static final ResourceLocation GIANT_KNOCKBACK_ID = TaitanMod.resourceLocation("giant_knockback");
    private static final ResourceLocation GIANT_FALL_IMMUNITY_ID = TaitanMod.resourceLocation("giant_fall_immunity");
    private static final ResourceLocation GIANT_STEP_HEIGHT_ID = TaitanMod.resourceLocation("giant_step_height");
    private static final ResourceLocation GIANT_BLOCK_REACH_ID = TaitanMod.resourceLocation("giant_block_reach");
    private static final ResourceLocation GIANT_ENTITY_REACH_ID = TaitanMod.resourceLocation("giant_entity_reach");

    /**
     * Multiplies the size already in the event rather than a fixed base, so whatever size the
     * current pose produced is scaled. The refreshDimensions calls in setGiantForm are what make
     * this run right after a form change.
     */
    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        // Returning early leaves the event's size untouched, so a player in normal form keeps the
        // vanilla dimensions.
        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        if (power == null || !power.isGiantForm()) {
            return;
        }

        // 使用配置的巨大化高度倍率（仅影响身高，宽度基于配置倍率缩放）
        float heightScale = Config.getEffectiveGiantHeightScale(player.level().isClientSide);
        float widthScale = Config.getGiantWidthScale(heightScale);

        // Worked example: a standing size of 0.6 by 1.8, with heightScale 3 and a widthScale of 2,
        // becomes 1.2 by 5.4. The eye height is then 5.4 times DEFAULT_GIANT_EYE_HEIGHT_RATIO, so
        // the eyes sit at a fixed fraction of the new height.
        EntityDimensions incomingSize = event.getNewSize();
        float newWidth = incomingSize.width() * widthScale;
        float newHeight = incomingSize.height() * heightScale;
        float newEyeHeight = newHeight * Config.DEFAULT_GIANT_EYE_HEIGHT_RATIO;
        event.setNewSize(EntityDimensions.scalable(newWidth, newHeight).withEyeHeight(newEyeHeight));
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Packets can only go to a ServerPlayer, so any other player instance is skipped.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        GiantPowerCapability power = serverPlayer.getData(TaitanMod.GIANT_POWER);
        if (power != null) {
            // 同步角色数据到客户端
            PacketDistributor.sendToPlayer(serverPlayer, power.createSyncPacket());
        }

        // 发送配置同步包到客户端
        PacketDistributor.sendToPlayer(serverPlayer,
            new SyncGiantSettingsPacket(
                (float) Config.GIANT_HEIGHT_SCALE.getAsDouble(),
                (float) Config.MIN_POWER_TO_TRANSFORM.getAsDouble()
            )
        );
    }

    /**
     * Highest priority cancels fall damage before normal listeners run, and those skip cancelled
     * events by default. Only damage of the FALL type is cancelled, and only while in giant form
     * with the immunity toggle on. All other damage passes through unchanged.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        if (power != null && power.isGiantForm()) {
            if (!Config.ENABLE_FALL_DAMAGE_IMMUNITY.getAsBoolean()) {
                // The toggle is read after the form check, so with immunity turned off a giant
                // player takes fall damage like anyone else.
                return;
            }
            // 巨大形态可以免疫摔落伤害
            if (event.getSource().is(DamageTypes.FALL)) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * One of three guards against fall damage in giant form, together with the cancel in
     * onLivingDamage and the FALL_DAMAGE_MULTIPLIER modifier from setGiantForm. A multiplier of 0
     * makes the computed fall damage zero.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        if (power != null && power.isGiantForm()) {
            if (!Config.ENABLE_FALL_DAMAGE_IMMUNITY.getAsBoolean()) {
                return;
            }
            // 通过设置伤害倍率为 0 来防止摔落伤害
            event.setDamageMultiplier(0.0f);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // 仅在服务器端处理核心逻辑
        if (player.level().isClientSide) {
            return;
        }

        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        if (power == null) {
            return;
        }

        // 吃消耗品恢复生命
        if (Config.ENABLE_ITEM_REGEN_ON_CONSUME.getAsBoolean() && power.isUnlocked() && !power.isGiantForm()) {
            // 当玩家生命值不满时，自动获得再生效果
            if (player.getHealth() < player.getMaxHealth()) {
                // 检查是否已有再生效果
                MobEffectInstance currentRegen = player.getEffect(MobEffects.REGENERATION);

                // 如果没有再生效果，或者是自然再生（Amplifier 0, 短时间），则刷新
                if (currentRegen == null ||
                    (currentRegen.getAmplifier() == 0 && currentRegen.getDuration() < 100)) {
                    player.addEffect(new MobEffectInstance(
                            MobEffects.REGENERATION,
                            400,  // 20秒
                            0,    // 等级 I（再生 I）
                            false,
                            true,
                            true
                    ));
                }
            } else {
                // 满血时，移除自动添加的短时间再生效果
                MobEffectInstance regen = player.getEffect(MobEffects.REGENERATION);
                // At full health, any amplifier-0 regeneration with at most 400 ticks left is
                // removed, whatever its source. That covers the one granted above, while higher
                // amplifiers and longer durations remain.
                if (regen != null && regen.getAmplifier() == 0 && regen.getDuration() <= 400) {
                    player.removeEffect(MobEffects.REGENERATION);
                }
            }
        }

        // The maximum is reapplied from config on every server tick, so a changed MAX_POWER takes
        // hold on the next tick.
        power.setMaxPower(Config.MAX_POWER.getAsInt());

        // 被动回复
        if (!power.isGiantForm()) {
            // 仅在启用自然被动回蓝时回复
            if (Config.ENABLE_PASSIVE_REGEN.getAsBoolean()) {
                // 基础回复 + 生命值百分比加成
                float healthPercent = player.getHealth() / player.getMaxHealth();
                // Worked example: with base 0.01 and multiplier 0.04 at 10 of 20 health, regen is
                // 0.01 + 0.5 * 0.04 = 0.03 power per tick. A healthier player regains power
                // faster.
                float regenRate = (float) Config.PASSIVE_REGEN_BASE_PER_TICK.getAsDouble()
                        + (healthPercent * (float) Config.PASSIVE_REGEN_HEALTH_MULTIPLIER_PER_TICK.getAsDouble());
                power.addPower(regenRate);
            }

            // 定期同步到客户端（使用配置的同步间隔）
            int syncInterval = Config.PASSIVE_REGEN_SYNC_INTERVAL_TICKS.getAsInt();
            // The interval is a modulus divisor, so it must be positive; with 20, a packet goes
            // out on every tick whose tickCount is a multiple of 20. Only one of the two form
            // branches runs per tick, so only one interval applies at a time.
            if (player.tickCount % syncInterval == 0 && player instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, power.createSyncPacket());
            }
        }

        // 巨大化消耗
        if (power.isGiantForm()) {
            // 仅在启用消耗时扣除
            if (Config.ENABLE_CONSUMPTION.getAsBoolean()) {
                // 基础消耗
                float baseConsumption = (float) Config.CONSUMPTION_BASE_PER_TICK.getAsDouble();

                // 启用等级缩放时，根据玩家经验等级调整消耗
                float levelMultiplier = 1.0f;
                // Worked example: factor 0.05 at level 20 gives raw = 1 / (1 + 1) = 0.5, and with
                // a floor of 0.25 the multiplier stays 0.5. At level 100, raw is 1/6 and the 0.25
                // floor applies, so high levels never drain close to nothing.
                if (Config.ENABLE_EXPERIENCE_SCALING.getAsBoolean()) {
                    float factor = (float) Config.EXPERIENCE_SCALING_FACTOR.getAsDouble();
                    float raw = 1.0f / (1.0f + (player.experienceLevel * factor));
                    levelMultiplier = Math.max((float) Config.CONSUMPTION_MIN_MULTIPLIER.getAsDouble(), raw);
                }

                // With a base of 0.2 and a multiplier of 0.5, the form costs 0.1 power per tick,
                // which is 2 per second.
                float finalConsumption = baseConsumption * levelMultiplier;
                power.consumePower(finalConsumption);
            }

            // 启用消耗时，检查是否需要自动解除巨大化
            if (Config.ENABLE_CONSUMPTION.getAsBoolean() && power.getPower() <= 0) {
                // Reverting through setGiantForm removes the modifiers and effects and sends a
                // packet right away. The block keeps running afterwards, so the interval sync
                // below can send a second packet in the same tick.
                setGiantForm(player, false);
            }

            // 定期同步到客户端（使用配置的同步间隔）
            int syncInterval = Config.CONSUMPTION_SYNC_INTERVAL_TICKS.getAsInt();
            // Same modulus scheme with the consumption interval, which also has to be positive;
            // the packet carries power after this tick's drain.
            if (player.tickCount % syncInterval == 0 && player instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, power.createSyncPacket());
            }
        }
    }

    /**
     * 切换巨大化形态
     */
    public static void setGiantForm(Player player, boolean isGiant) {
        // A call on the client returns at once and changes nothing; only the server switches the
        // form.
        if (player.level().isClientSide) {
            return;
        }

        GiantPowerCapability power = player.getData(TaitanMod.GIANT_POWER);
        if (power == null) {
            return;
        }

        // 变身所需的最低能量
        float minPowerToTransform = Config.getEffectiveMinPowerToTransform(false);

        // Activation needs a request to become giant, a player not already giant, and power at or
        // above the minimum. A request that fails the power check, or repeats the current state,
        // matches neither branch and does nothing. The flag is set before refreshDimensions
        // further down because onEntitySize reads it to decide whether to scale.
        if (isGiant && !power.isGiantForm() && power.getPower() >= minPowerToTransform) {
            // 激活巨大形态
            power.setGiantForm(true);

            // 变身时召唤视觉闪电
            if (player.level() instanceof ServerLevel serverLevel) {
                // The bolt is visual only, so it appears at the player's position without dealing
                // damage or lighting fires.
                LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(serverLevel);
                if (lightning != null) {
                    lightning.moveTo(player.position());
                    lightning.setVisualOnly(true);
                    serverLevel.addFreshEntity(lightning);
                }
            }

            // 使用配置的巨大化高度倍率（服务端）
            float heightScale = Config.getEffectiveGiantHeightScale(false);

            // 缓存属性引用
            AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
            AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
            AttributeInstance armorToughness = player.getAttribute(Attributes.ARMOR_TOUGHNESS);
            AttributeInstance movementSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED);
            AttributeInstance jumpStrength = player.getAttribute(Attributes.JUMP_STRENGTH);
            AttributeInstance knockbackResistance = player.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
            AttributeInstance fallDamageMultiplier = player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER);
            AttributeInstance stepHeight = player.getAttribute(Attributes.STEP_HEIGHT);
            AttributeInstance blockReach = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE);
            AttributeInstance entityReach = player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE);

            // 保存变身前的生命值百分比
            float healthRatio = player.getHealth() / player.getMaxHealth();

            // 保存原始属性
            power.setOriginalMaxHealth((float) maxHealth.getBaseValue());
            // Base values are stored in the capability before any modifier is added. This method
            // never reads them back, because reverting relies on removing modifiers by ID.
            power.setOriginalArmor((float) armor.getBaseValue());
            power.setOriginalArmorToughness((float) armorToughness.getBaseValue());
            power.setOriginalMovementSpeed((float) movementSpeed.getBaseValue());

            // 生命值
            if (Config.ENABLE_MAX_HEALTH_MODIFIER.getAsBoolean()) {
                double multiplier = Config.MAX_HEALTH_MULTIPLIER.getAsDouble();
                // The flat add is base times (multiplier - 1), so with no other modifiers the
                // total equals base times multiplier: base 20 with multiplier 3 adds 40, for a
                // maximum of 60. The ratio was taken before this, so 10 of 20 health becomes 30 of
                // 60 just below.
                maxHealth.addPermanentModifier(new AttributeModifier(
                        GIANT_HEALTH_ID,
                        maxHealth.getBaseValue() * (multiplier - 1.0),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }
            // 变身后按比例恢复生命值
            player.setHealth(player.getMaxHealth() * healthRatio);

            // 护甲
            if (Config.ENABLE_ARMOR_MODIFIER.getAsBoolean()) {
                // Armor and toughness take flat config amounts, unlike health and speed, whose
                // added amount scales with the base value.
                armor.addPermanentModifier(new AttributeModifier(
                        GIANT_ARMOR_ID,
                        Config.ARMOR_ADD.getAsDouble(),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }
            if (Config.ENABLE_ARMOR_TOUGHNESS_MODIFIER.getAsBoolean()) {
                armorToughness.addPermanentModifier(new AttributeModifier(
                        GIANT_TOUGHNESS_ID,
                        Config.ARMOR_TOUGHNESS_ADD.getAsDouble(),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }

            // 移动速度
            if (Config.ENABLE_MOVEMENT_SPEED_MODIFIER.getAsBoolean()) {
                double multiplier = Config.MOVEMENT_SPEED_MULTIPLIER.getAsDouble();
                // Same scheme as health: base speed 0.1 with multiplier 1.5 adds 0.05, for a total
                // of 0.15.
                movementSpeed.addPermanentModifier(new AttributeModifier(
                        GIANT_SPEED_ID,
                        movementSpeed.getBaseValue() * (multiplier - 1.0),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }

            // 跳跃高度
            if (Config.ENABLE_JUMP_STRENGTH_MODIFIER.getAsBoolean() && jumpStrength != null) {
                // This and the attributes after it get a modifier only when the player has that
                // attribute instance.
                jumpStrength.addPermanentModifier(new AttributeModifier(
                        GIANT_JUMP_ID,
                        Config.JUMP_STRENGTH_ADD.getAsDouble(),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }

            // 击退抗性
            if (Config.ENABLE_KNOCKBACK_RESISTANCE_MODIFIER.getAsBoolean() && knockbackResistance != null) {
                knockbackResistance.addPermanentModifier(new AttributeModifier(
                        GIANT_KNOCKBACK_ID,
                        Config.KNOCKBACK_RESISTANCE_ADD.getAsDouble(),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }

            // 完全免疫摔落伤害
            if (Config.ENABLE_FALL_DAMAGE_IMMUNITY.getAsBoolean() && fallDamageMultiplier != null) {
                // Adding -1.0 to the default fall damage multiplier of 1.0 gives 0, so the
                // attribute stops fall damage on its own as well.
                fallDamageMultiplier.addPermanentModifier(new AttributeModifier(
                        GIANT_FALL_IMMUNITY_ID,
                        -1.0,
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }

            // 步伐高度
            if (Config.ENABLE_STEP_HEIGHT_MODIFIER.getAsBoolean() && stepHeight != null) {
                // A flat add to step height, so a config of 1.0 raises the height the player can
                // walk up by one full block.
                stepHeight.addPermanentModifier(new AttributeModifier(
                        GIANT_STEP_HEIGHT_ID,
                        Config.STEP_HEIGHT_ADD.getAsDouble(),
                        AttributeModifier.Operation.ADD_VALUE
                ));
            }

            // 交互范围
            if (Config.ENABLE_REACH_MODIFIER.getAsBoolean()) {
                // Reach scales with heightScale times a factor: base 4.5, heightScale 3 and factor
                // 0.5 add 4.5 * (1.5 - 1) = 2.25, for a range of 6.75. A product below 1 makes the
                // added amount negative and shortens reach.
                if (blockReach != null) {
                    double factor = Config.BLOCK_REACH_SCALING_FACTOR.getAsDouble();
                    double addedReach = blockReach.getBaseValue() * ((heightScale * factor) - 1.0);
                    blockReach.addPermanentModifier(new AttributeModifier(
                            GIANT_BLOCK_REACH_ID,
                            addedReach,
                            AttributeModifier.Operation.ADD_VALUE
                    ));
                }
                if (entityReach != null) {
                    double factor = Config.ENTITY_REACH_SCALING_FACTOR.getAsDouble();
                    double addedReach = entityReach.getBaseValue() * ((heightScale * factor) - 1.0);
                    entityReach.addPermanentModifier(new AttributeModifier(
                            GIANT_ENTITY_REACH_ID,
                            addedReach,
                            AttributeModifier.Operation.ADD_VALUE
                    ));
                }
            }

            // ==================== 应用效果 ====================

            if (Config.ENABLE_EFFECT_REGENERATION.getAsBoolean()) {
                // Effects last Integer.MAX_VALUE ticks, so they stay until the deactivation branch
                // removes them. Regeneration is the only one passing true for visible particles;
                // the rest show just an icon.
                player.addEffect(new MobEffectInstance(
                        MobEffects.REGENERATION,
                        Integer.MAX_VALUE,
                        Config.EFFECT_REGENERATION_AMPLIFIER.getAsInt(),
                        false,
                        true,
                        true
                ));
            }

            if (Config.ENABLE_EFFECT_ABSORPTION.getAsBoolean()) {
                player.addEffect(new MobEffectInstance(
                        MobEffects.ABSORPTION,
                        Integer.MAX_VALUE,
                        Config.EFFECT_ABSORPTION_AMPLIFIER.getAsInt(),
                        false,
                        false,
                        true
                ));
            }

            if (Config.ENABLE_EFFECT_RESISTANCE.getAsBoolean()) {
                player.addEffect(new MobEffectInstance(
                        MobEffects.DAMAGE_RESISTANCE,
                        Integer.MAX_VALUE,
                        Config.EFFECT_RESISTANCE_AMPLIFIER.getAsInt(),
                        false,
                        false,
                        true
                ));
            }

            if (Config.ENABLE_EFFECT_STRENGTH.getAsBoolean()) {
                player.addEffect(new MobEffectInstance(
                        MobEffects.DAMAGE_BOOST,
                        Integer.MAX_VALUE,
                        Config.EFFECT_STRENGTH_AMPLIFIER.getAsInt(),
                        false,
                        false,
                        true
                ));
            }

            // Saturation, like the other effects here, is applied only when its toggle is on at
            // activation time.
            if (Config.ENABLE_EFFECT_SATURATION.getAsBoolean()) {
                player.addEffect(new MobEffectInstance(
                        MobEffects.SATURATION,
                        Integer.MAX_VALUE,
                        Config.EFFECT_SATURATION_AMPLIFIER.getAsInt(),
                        false,
                        false,
                        true
                ));
            }

            if (Config.ENABLE_EFFECT_HASTE.getAsBoolean()) {
                player.addEffect(new MobEffectInstance(
                        MobEffects.DIG_SPEED,
                        Integer.MAX_VALUE,
                        Config.EFFECT_HASTE_AMPLIFIER.getAsInt(),
                        false,
                        false,
                        true
                ));
            }

            // 刷新玩家尺寸使巨大化缩放生效
            player.refreshDimensions();

            // Passing true shows the message on the action bar instead of in chat.
            player.displayClientMessage(
                Component.translatable("message.taitan_power.giant_form_activated"),
                true
            );

            // 同步到客户端
            if (player instanceof ServerPlayer serverPlayer) {
                // Sends the new state at once rather than waiting for the next interval sync in
                // the tick handler.
                PacketDistributor.sendToPlayer(serverPlayer, power.createSyncPacket());
            }

        } else if (!isGiant && power.isGiantForm()) {
            // 取消激活巨大形态
            power.setGiantForm(false);

            // 保存变身前的生命值百分比
            float healthRatio = player.getHealth() / player.getMaxHealth();

            // 缓存属性引用
            AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
            // The health ratio above is taken while the health modifier still applies, so 30 of 60
            // health becomes 10 of 20 once that modifier is removed below.
            AttributeInstance armor = player.getAttribute(Attributes.ARMOR);
            AttributeInstance armorToughness = player.getAttribute(Attributes.ARMOR_TOUGHNESS);
            AttributeInstance movementSpeed = player.getAttribute(Attributes.MOVEMENT_SPEED);
            AttributeInstance jumpStrength = player.getAttribute(Attributes.JUMP_STRENGTH);
            AttributeInstance knockbackResistance = player.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
            AttributeInstance fallDamageMultiplier = player.getAttribute(Attributes.FALL_DAMAGE_MULTIPLIER);
            AttributeInstance stepHeight = player.getAttribute(Attributes.STEP_HEIGHT);
            AttributeInstance blockReach = player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE);
            AttributeInstance entityReach = player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE);

            // ==================== 移除属性修改器 ====================

            // 生命值
            // Removal is by the same ID used when the modifier was added, whatever the toggles say
            // now, so a toggle switched off during the form leaves no modifier behind.
            maxHealth.removeModifier(GIANT_HEALTH_ID);
            // 按比例恢复生命值（移除修改器后）
            player.setHealth(player.getMaxHealth() * healthRatio);

            // 护甲
            armor.removeModifier(GIANT_ARMOR_ID);
            armorToughness.removeModifier(GIANT_TOUGHNESS_ID);

            // 移动速度
            movementSpeed.removeModifier(GIANT_SPEED_ID);

            // 跳跃高度
            if (jumpStrength != null) {
                // These null checks follow the activation branch, so an attribute the player lacks
                // is skipped in both directions.
                jumpStrength.removeModifier(GIANT_JUMP_ID);
            }

            // 击退抗性
            if (knockbackResistance != null) {
                knockbackResistance.removeModifier(GIANT_KNOCKBACK_ID);
            }

            // 摔落伤害抗性
            if (fallDamageMultiplier != null) {
                fallDamageMultiplier.removeModifier(GIANT_FALL_IMMUNITY_ID);
            }

            // 步伐高度
            if (stepHeight != null) {
                stepHeight.removeModifier(GIANT_STEP_HEIGHT_ID);
            }

            // 交互范围
            if (blockReach != null) {
                blockReach.removeModifier(GIANT_BLOCK_REACH_ID);
            }
            if (entityReach != null) {
                entityReach.removeModifier(GIANT_ENTITY_REACH_ID);
            }

            // ==================== 移除效果 ====================

            if (Config.ENABLE_EFFECT_REGENERATION.getAsBoolean()) {
                // Unlike the modifiers, effects are removed only when their toggle is on now. Each
                // removeEffect clears that whole effect type, whatever its source.
                player.removeEffect(MobEffects.REGENERATION);
            }

            if (Config.ENABLE_EFFECT_ABSORPTION.getAsBoolean()) {
                player.removeEffect(MobEffects.ABSORPTION);
            }

            if (Config.ENABLE_EFFECT_RESISTANCE.getAsBoolean()) {
                player.removeEffect(MobEffects.DAMAGE_RESISTANCE);
            }

            if (Config.ENABLE_EFFECT_STRENGTH.getAsBoolean()) {
                player.removeEffect(MobEffects.DAMAGE_BOOST);
            }

            if (Config.ENABLE_EFFECT_SATURATION.getAsBoolean()) {
                player.removeEffect(MobEffects.SATURATION);
            }

            if (Config.ENABLE_EFFECT_HASTE.getAsBoolean()) {
                player.removeEffect(MobEffects.DIG_SPEED);
            }

            // 刷新玩家尺寸使巨大化缩放失效
            player.refreshDimensions();

            // By this point the flag is cleared and dimensions are refreshed, so onEntitySize has
            // already returned the player to an unscaled size.
            player.displayClientMessage(
                Component.translatable("message.taitan_power.giant_form_deactivated"),
                true
            );

            // 同步到客户端
            if (player instanceof ServerPlayer serverPlayer) {
                // Sends the reverted state immediately, so the client does not wait for the
                // passive regen sync interval.
                PacketDistributor.sendToPlayer(serverPlayer, power.createSyncPacket());
            }
        }
    }

}
