/*
 * Declares the mod's server settings as a NeoForge ModConfigSpec and keeps a client-side copy of
 * the two values the server sends. Static initializers and field initializers run in source order,
 * so the push/pop blocks placed between the fields decide which section each value lands in:
 * giantForm, then giantPower with its passiveRegen and consumption subsections, then attributes,
 * then effects. SPEC is built last from the finished builder, and TaitanMod registers it as a
 * SERVER config. When that config reloads, TaitanMod sends the result of
 * createSyncGiantSettingsPacket to every player. The getEffective methods give client code the
 * server-sent ClientSettings once one is stored, and fall back to the local values otherwise.
 */
package com.velvevan.taitan;

import com.velvevan.taitan.network.SyncGiantSettingsPacket;

import java.util.concurrent.atomic.AtomicReference;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds only static members, so every value is shared for the whole process.
 */
public class Config {
    /**
     * A single builder shared by all static code below, so every push, pop and define changes it
     * in the order written. That order sets both the key paths and the order of entries in the
     * built spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // 身高缩放系数配置说明：
    // - 值为 1.0 时表示原版身高（1.8米）
    // - 值为 2.0 时表示原版身高的 2 倍（3.6米）
    // - 值为 4.0 时表示原版身高的 4 倍（7.2米）
    // - 值为 10.0 时表示原版身高的 10 倍（18米）
    // - 宽度会自动根据身高缩放
    //   当前规则：width = max(1.0, heightScale)
    //   - 示例：
    //     * heightScale = 1.0 时，width 为 1.0 倍（原版比例）
    //     * heightScale = 2.0 时，width 为 2.0 倍
    //     * heightScale = 4.0 时，width 为 4.0 倍

    static {
        // Opens giantForm. The pop at the start of the next static block closes it, so only
        // heightScale and minPowerToTransform sit in this section.
        BUILDER.push("giantForm").translation("taitan_power.configuration.giantForm");
    }

    /**
     * The lower bound of 1.0 means any value read from here passes through getGiantWidthScale
     * unchanged, because max(1.0, x) is x when x is at least 1.0.
     */
    public static final ModConfigSpec.DoubleValue GIANT_HEIGHT_SCALE = BUILDER
            .translation("taitan_power.configuration.giantForm.heightScale")
            .defineInRange("heightScale", 4.0, 1.0, 10.0);

    /**
     * Read as a float by createSyncGiantSettingsPacket and by getEffectiveMinPowerToTransform, so
     * the default 30.0 becomes 30.0f.
     */
    public static final ModConfigSpec.DoubleValue MIN_POWER_TO_TRANSFORM = BUILDER
            .translation("taitan_power.configuration.giantForm.minPowerToTransform")
            .defineInRange("minPowerToTransform", 30.0, 0.0, 1000000.0);

    static {
        // Closes giantForm before giantPower is pushed; without this pop, giantPower would nest
        // inside giantForm.
        BUILDER.pop();
        // 巨人能量配置
        BUILDER.push("giantPower").translation("taitan_power.configuration.giantPower");
    }
    // 最大能量：1-1000000，默认100
    public static final ModConfigSpec.IntValue MAX_POWER = BUILDER
            .translation("taitan_power.configuration.giantPower.maxPower")
            .defineInRange("maxPower", 100, 1, 1000000);
    // 解锁初始能量：0-1000000，默认50
    public static final ModConfigSpec.IntValue UNLOCK_INITIAL_POWER = BUILDER
            .translation("taitan_power.configuration.giantPower.unlockInitialPower")
            .defineInRange("unlockInitialPower", 50, 0, 1000000);
    // 物品恢复能量：0-1000000，默认50
    public static final ModConfigSpec.IntValue ITEM_RESTORE_POWER = BUILDER
            .translation("taitan_power.configuration.giantPower.itemRestorePower")
            .defineInRange("itemRestorePower", 50, 0, 1000000);
    static {
        // 物品使用时是否恢复/累计能量（默认：开启）
        ENABLE_ITEM_REGEN_ON_CONSUME = BUILDER
                .translation("taitan_power.configuration.giantPower.enableItemRegenOnConsume")
                .define("enableItemRegenOnConsume", true);
    }
    /**
     * Declared after the static block above that assigns it, which Java allows for an assignment.
     * That assignment runs at the block's position, so the key lands directly in giantPower and
     * not in passiveRegen, which is pushed next.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_ITEM_REGEN_ON_CONSUME;
    static {
        // Nested inside giantPower, so its enabled, basePerTick and syncIntervalTicks keys do not
        // clash with the keys of the same names under consumption.
        BUILDER.push("passiveRegen").translation("taitan_power.configuration.giantPower.passiveRegen");
    }

    /** 是否启用常规时间恢复（默认：开启） */
    public static final ModConfigSpec.BooleanValue ENABLE_PASSIVE_REGEN = BUILDER
            .translation("taitan_power.configuration.giantPower.passiveRegen.enabled")
            .define("enabled", true);

    /** 常规时间恢复：每 tick 基础恢复量（默认：0.05 ≈ 1 能量/秒） */
    public static final ModConfigSpec.DoubleValue PASSIVE_REGEN_BASE_PER_TICK = BUILDER
            .translation("taitan_power.configuration.giantPower.passiveRegen.basePerTick")
            .defineInRange("basePerTick", 0.05D, 0.0D, 1000.0D);

    /** 常规时间恢复：每 tick 附加恢复量（按生命倍率，默认：0.01） */
    public static final ModConfigSpec.DoubleValue PASSIVE_REGEN_HEALTH_MULTIPLIER_PER_TICK = BUILDER
            .translation("taitan_power.configuration.giantPower.passiveRegen.healthMultiplierPerTick")
            .defineInRange("healthMultiplierPerTick", 0.01D, 0.0D, 1000.0D);

    /** 常规时间恢复：同步（发包）间隔 ticks（默认：20） */
    public static final ModConfigSpec.IntValue PASSIVE_REGEN_SYNC_INTERVAL_TICKS = BUILDER
            .translation("taitan_power.configuration.giantPower.passiveRegen.syncIntervalTicks")
            .defineInRange("syncIntervalTicks", 20, 1, 1200);

    static {
        // Leaves passiveRegen but stays inside giantPower, so consumption opens as a sibling of
        // passiveRegen.
        BUILDER.pop();
        // At the default base rate of 0.08333 per tick, 100 power lasts about 1200 ticks (100 /
        // 0.08333 ≈ 1200), before any experience scaling. The lower bound of 1.0E-6 on
        // minMultiplier keeps that multiplier above zero.
        BUILDER.push("consumption").translation("taitan_power.configuration.giantPower.consumption");
    }

    /** 是否启用巨人形态能量消耗（默认：开启） */
    public static final ModConfigSpec.BooleanValue ENABLE_CONSUMPTION = BUILDER
            .translation("taitan_power.configuration.giantPower.consumption.enabled")
            .define("enabled", true);

    /** 基础每 tick 消耗（默认：0.08333） */
    public static final ModConfigSpec.DoubleValue CONSUMPTION_BASE_PER_TICK = BUILDER
            .translation("taitan_power.configuration.giantPower.consumption.basePerTick")
            .defineInRange("basePerTick", 0.08333D, 0.0D, 1000.0D);

    /** 是否启用经验值对消耗的影响（默认：开启） */
    public static final ModConfigSpec.BooleanValue ENABLE_EXPERIENCE_SCALING = BUILDER
            .translation("taitan_power.configuration.giantPower.consumption.enableExperienceScaling")
            .define("enableExperienceScaling", true);

    /** 经验等级缩放比例（默认：0.1） */
    public static final ModConfigSpec.DoubleValue EXPERIENCE_SCALING_FACTOR = BUILDER
            .translation("taitan_power.configuration.giantPower.consumption.experienceScalingFactor")
            .defineInRange("experienceScalingFactor", 0.1D, 0.0D, 1000.0D);

    /** 经验消耗缩放的最小乘数（默认：0.01） */
    public static final ModConfigSpec.DoubleValue CONSUMPTION_MIN_MULTIPLIER = BUILDER
            .translation("taitan_power.configuration.giantPower.consumption.minMultiplier")
            .defineInRange("minMultiplier", 0.01D, 1.0E-6D, 1.0D);

    /** 消耗逻辑：同步（发包）间隔 ticks（默认：10） */
    public static final ModConfigSpec.IntValue CONSUMPTION_SYNC_INTERVAL_TICKS = BUILDER
            .translation("taitan_power.configuration.giantPower.consumption.syncIntervalTicks")
            .defineInRange("syncIntervalTicks", 10, 1, 1200);

    static {
        // This pop closes consumption and the next closes giantPower; both are needed so that
        // attributes opens at the top level.
        BUILDER.pop();
        BUILDER.pop();
        // 巨人属性配置
        BUILDER.push("attributes").translation("taitan_power.configuration.attributes");
    }

    /**
     * These are blank finals, so the static block below must assign each one exactly once or the
     * class does not compile.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_MAX_HEALTH_MODIFIER;
    public static final ModConfigSpec.DoubleValue MAX_HEALTH_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue ENABLE_ARMOR_MODIFIER;
    public static final ModConfigSpec.DoubleValue ARMOR_ADD;
    public static final ModConfigSpec.BooleanValue ENABLE_ARMOR_TOUGHNESS_MODIFIER;
    public static final ModConfigSpec.DoubleValue ARMOR_TOUGHNESS_ADD;
    public static final ModConfigSpec.BooleanValue ENABLE_MOVEMENT_SPEED_MODIFIER;
    public static final ModConfigSpec.DoubleValue MOVEMENT_SPEED_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue ENABLE_JUMP_STRENGTH_MODIFIER;
    public static final ModConfigSpec.DoubleValue JUMP_STRENGTH_ADD;
    public static final ModConfigSpec.BooleanValue ENABLE_KNOCKBACK_RESISTANCE_MODIFIER;
    public static final ModConfigSpec.DoubleValue KNOCKBACK_RESISTANCE_ADD;
    /**
     * Fall damage immunity is the only toggle in this section with no paired amount, and reach is
     * the only toggle with two.
     */
    public static final ModConfigSpec.BooleanValue ENABLE_FALL_DAMAGE_IMMUNITY;
    public static final ModConfigSpec.BooleanValue ENABLE_STEP_HEIGHT_MODIFIER;
    public static final ModConfigSpec.DoubleValue STEP_HEIGHT_ADD;
    public static final ModConfigSpec.BooleanValue ENABLE_REACH_MODIFIER;
    /**
     * Blocks and entities have separate factors, but both sit under the single enableReach toggle;
     * each ranges from 0.0 to 10.0 with a default of 1.0.
     */
    public static final ModConfigSpec.DoubleValue BLOCK_REACH_SCALING_FACTOR;
    public static final ModConfigSpec.DoubleValue ENTITY_REACH_SCALING_FACTOR;
    static {
        ENABLE_MAX_HEALTH_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableMaxHealth")
                .define("enableMaxHealth", true);
        // The floor of 0.1 keeps the health multiplier positive, so it can never scale maximum
        // health to zero or below.
        MAX_HEALTH_MULTIPLIER = BUILDER
                .translation("taitan_power.configuration.attributes.maxHealthMultiplier")
                .defineInRange("maxHealthMultiplier", 5.0, 0.1D, 1000.0D);
        ENABLE_ARMOR_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableArmor")
                .define("enableArmor", true);
        // armorAdd and armorToughnessAdd may go negative, down to -1000, while the two multipliers
        // in this section cannot.
        ARMOR_ADD = BUILDER
                .translation("taitan_power.configuration.attributes.armorAdd")
                .defineInRange("armorAdd", 20.0, -1000.0D, 1000.0D);
        ENABLE_ARMOR_TOUGHNESS_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableArmorToughness")
                .define("enableArmorToughness", true);
        ARMOR_TOUGHNESS_ADD = BUILDER
                .translation("taitan_power.configuration.attributes.armorToughnessAdd")
                .defineInRange("armorToughnessAdd", 12.0, -1000.0D, 1000.0D);
        ENABLE_MOVEMENT_SPEED_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableMovementSpeed")
                .define("enableMovementSpeed", true);
        // The movement speed multiplier may be 0.0, unlike the health multiplier, whose floor is
        // 0.1.
        MOVEMENT_SPEED_MULTIPLIER = BUILDER
                .translation("taitan_power.configuration.attributes.movementSpeedMultiplier")
                .defineInRange("movementSpeedMultiplier", 4.0, 0.0D, 1000.0D);
        ENABLE_JUMP_STRENGTH_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableJumpStrength")
                .define("enableJumpStrength", true);
        // The jump, knockback and step amounts share the narrower range of -10.0 to 10.0.
        JUMP_STRENGTH_ADD = BUILDER
                .translation("taitan_power.configuration.attributes.jumpStrengthAdd")
                .defineInRange("jumpStrengthAdd", 1.0, -10.0D, 10.0D);
        ENABLE_KNOCKBACK_RESISTANCE_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableKnockbackResistance")
                .define("enableKnockbackResistance", true);
        KNOCKBACK_RESISTANCE_ADD = BUILDER
                .translation("taitan_power.configuration.attributes.knockbackResistanceAdd")
                .defineInRange("knockbackResistanceAdd", 1.0, -10.0D, 10.0D);
        ENABLE_FALL_DAMAGE_IMMUNITY = BUILDER
                .translation("taitan_power.configuration.attributes.enableFallDamageImmunity")
                .define("enableFallDamageImmunity", true);
        ENABLE_STEP_HEIGHT_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableStepHeight")
                .define("enableStepHeight", true);
        STEP_HEIGHT_ADD = BUILDER
                .translation("taitan_power.configuration.attributes.stepHeightAdd")
                .defineInRange("stepHeightAdd", 3.0, -10.0D, 10.0D);
        ENABLE_REACH_MODIFIER = BUILDER
                .translation("taitan_power.configuration.attributes.enableReach")
                .define("enableReach", true);
        BLOCK_REACH_SCALING_FACTOR = BUILDER
                .translation("taitan_power.configuration.attributes.blockReachScalingFactor")
                .defineInRange("blockReachScalingFactor", 1.0D, 0.0D, 10.0D);
        ENTITY_REACH_SCALING_FACTOR = BUILDER
                .translation("taitan_power.configuration.attributes.entityReachScalingFactor")
                .defineInRange("entityReachScalingFactor", 1.0D, 0.0D, 10.0D);
    }

    static {
        // Closes attributes so that effects also opens at the top level.
        BUILDER.pop();
        // 巨人状态效果配置
        BUILDER.push("effects").translation("taitan_power.configuration.effects");
    }

    public static final ModConfigSpec.BooleanValue ENABLE_EFFECT_REGENERATION;
    /**
     * Amplifiers range from 0 to 255. In Minecraft, amplifier 0 is effect level I, so the default
     * regeneration amplifier of 2 is level III and absorption's default of 9 is level X.
     */
    public static final ModConfigSpec.IntValue EFFECT_REGENERATION_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ENABLE_EFFECT_ABSORPTION;
    public static final ModConfigSpec.IntValue EFFECT_ABSORPTION_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ENABLE_EFFECT_RESISTANCE;
    public static final ModConfigSpec.IntValue EFFECT_RESISTANCE_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ENABLE_EFFECT_STRENGTH;
    public static final ModConfigSpec.IntValue EFFECT_STRENGTH_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ENABLE_EFFECT_SATURATION;
    public static final ModConfigSpec.IntValue EFFECT_SATURATION_AMPLIFIER;
    public static final ModConfigSpec.BooleanValue ENABLE_EFFECT_HASTE;
    public static final ModConfigSpec.IntValue EFFECT_HASTE_AMPLIFIER;
    static {
        ENABLE_EFFECT_REGENERATION = BUILDER
                .translation("taitan_power.configuration.effects.enableRegeneration")
                .define("enableRegeneration", true);
        EFFECT_REGENERATION_AMPLIFIER = BUILDER
                .translation("taitan_power.configuration.effects.regenerationAmplifier")
                .defineInRange("regenerationAmplifier", 2, 0, 255);
        ENABLE_EFFECT_ABSORPTION = BUILDER
                .translation("taitan_power.configuration.effects.enableAbsorption")
                .define("enableAbsorption", true);
        EFFECT_ABSORPTION_AMPLIFIER = BUILDER
                .translation("taitan_power.configuration.effects.absorptionAmplifier")
                .defineInRange("absorptionAmplifier", 9, 0, 255);
        ENABLE_EFFECT_RESISTANCE = BUILDER
                .translation("taitan_power.configuration.effects.enableResistance")
                .define("enableResistance", true);
        EFFECT_RESISTANCE_AMPLIFIER = BUILDER
                .translation("taitan_power.configuration.effects.resistanceAmplifier")
                .defineInRange("resistanceAmplifier", 2, 0, 255);
        ENABLE_EFFECT_STRENGTH = BUILDER
                .translation("taitan_power.configuration.effects.enableStrength")
                .define("enableStrength", true);
        EFFECT_STRENGTH_AMPLIFIER = BUILDER
                .translation("taitan_power.configuration.effects.strengthAmplifier")
                .defineInRange("strengthAmplifier", 4, 0, 255);
        ENABLE_EFFECT_SATURATION = BUILDER
                .translation("taitan_power.configuration.effects.enableSaturation")
                .define("enableSaturation", true);
        EFFECT_SATURATION_AMPLIFIER = BUILDER
                .translation("taitan_power.configuration.effects.saturationAmplifier")
                .defineInRange("saturationAmplifier", 1, 0, 255);
        ENABLE_EFFECT_HASTE = BUILDER
                .translation("taitan_power.configuration.effects.enableHaste")
                .define("enableHaste", true);
        EFFECT_HASTE_AMPLIFIER = BUILDER
                .translation("taitan_power.configuration.effects.hasteAmplifier")
                .defineInRange("hasteAmplifier", 2, 0, 255);
        // The last pop in the file, leaving the builder's section stack empty before build runs.
        BUILDER.pop();
    }

    /**
     * Built only after every static block above, since static code runs top to bottom. It is
     * package-private and passed to registerConfig by TaitanMod.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Takes a snapshot of the two values clients need and narrows each double to a float.
     * TaitanMod sends this packet to every online player when this mod's SERVER config reloads.
     */
    public static SyncGiantSettingsPacket createSyncGiantSettingsPacket() {
        return new SyncGiantSettingsPacket((float) GIANT_HEIGHT_SCALE.getAsDouble(),
                (float) MIN_POWER_TO_TRANSFORM.getAsDouble());
    }

    /**
     * Client-side copy of the server's height scale and minimum transform power, with fields in
     * the same order as the packet constructor arguments above.
     */
    public record ClientSettings(float giantHeightScale, float minPowerToTransform) {
    }

    public static final float DEFAULT_GIANT_WIDTH_SCALE_TO_HEIGHT_SCALE = 0.8F;

    public static final float DEFAULT_GIANT_MAX_WIDTH_SCALE = 2.0F;

    public static final float DEFAULT_GIANT_EYE_HEIGHT_RATIO = 0.90F;

    /**
     * Holds null until setClientSettings runs. The AtomicReference lets a value set on one thread
     * be seen by the getters on another.
     */
    private static final AtomicReference<ClientSettings> CLIENT_SETTINGS =
            new AtomicReference<>();

    /**
     * Replaces any earlier snapshot as a whole; passing null makes both getters fall back to the
     * local config values again.
     */
    public static void setClientSettings(ClientSettings settings) {
        CLIENT_SETTINGS.set(settings);
    }

    /**
     * On the client, returns the server-sent scale once one is stored; otherwise, including every
     * call with false, it reads the local config. For example, if the server's 6.0 was synced and
     * the client file holds 4.0, the client gets 6.0f; before any sync it gets 4.0f.
     */
    public static float getEffectiveGiantHeightScale(boolean isClientSide) {
        if (isClientSide) {
            // Reads the reference once into a local, so the null check and the return see the same
            // snapshot even if another thread replaces it in between.
            ClientSettings settings = CLIENT_SETTINGS.get();
            if (settings != null) {
                return settings.giantHeightScale();
            }
        }
        return (float) GIANT_HEIGHT_SCALE.getAsDouble();
    }

    /**
     * Uses the same fallback as the height getter: with a stored minPowerToTransform of 50.0f the
     * client uses 50.0f, and without one it uses the local value, such as the default 30.0f.
     */
    public static float getEffectiveMinPowerToTransform(boolean isClientSide) {
        if (isClientSide) {
            ClientSettings settings = CLIENT_SETTINGS.get();
            if (settings != null) {
                return settings.minPowerToTransform();
            }
        }
        return (float) MIN_POWER_TO_TRANSFORM.getAsDouble();
    }

    /**
     * Width follows height one to one from 1.0 upward. Only an input below 1.0, such as 0.5, is
     * raised, and it becomes 1.0.
     */
    public static float getGiantWidthScale(float heightScale) {
        return Math.max(1.0F, heightScale);
    }
}
